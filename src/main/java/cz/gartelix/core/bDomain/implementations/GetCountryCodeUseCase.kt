/*
 * Looks up the country code for a number string through PhoneSearchRepository and returns that
 * Result unchanged.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.CountryCodeSource
import dialer.repository.PhoneSearchRepository

class GetCountryCodeUseCase(
    private val number: PhoneSearchRepository
) : BaseInputOutputUseCase<String, Result<Int, Exception>>(), CountryCodeSource {
    override suspend fun getCountryCode(number: String): Result<Int, Exception> {
        // The parameter shadows the field, so this.number is needed here to reach the repository.
        return this.number.getCountryCode(number)
    }
}
