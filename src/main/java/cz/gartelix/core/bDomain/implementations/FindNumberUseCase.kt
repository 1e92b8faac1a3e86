/*
 * Passes the search query unchanged to PhoneSearchRepository.findContact and returns its Result of
 * PhoneContact or Exception as is, serving as the SearchResultSource.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.SearchResultSource
import app.model.PhoneContact
import dialer.repository.PhoneSearchRepository

class FindNumberUseCase(
    private val number: PhoneSearchRepository
) : BaseInputOutputUseCase<String, Result<PhoneContact, Exception>>(), SearchResultSource {
    override suspend fun search(query: String): Result<PhoneContact, Exception> {
        return number.findContact(query)
    }
}
