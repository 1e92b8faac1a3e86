package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.NumberCountSource
import dialer.repository.PhoneSearchRepository

class CountNumberUseCase(
    private val number: PhoneSearchRepository
) : BaseInputOutputUseCase<String, Result<Int, Exception>>(), NumberCountSource {
    override suspend fun countByNumber(number: String): Result<Int, Exception> {
        // The parameter number shadows the repository property, so this.number is needed to reach
        // the repository.
        return this.number.getNumberType(number)
    }
}
