/*
 * Declares a use case that takes a String and yields a Result of CallScreeningResult, and
 * implements ContactSearcher.
 */
package cz.gartelix.core.bDomain.implementations

import domain.ContactSearcher
import app.callblock.domain.SearchResultSource
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.AppStateRepository
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository
import screening.CallScreeningResult

/**
 * It holds blacklist, app-state, phone-number and search-result dependencies but declares no
 * methods, so none of them is read in this class's own code.
 */
class ContactSearchUseCase(private val blacklist: BlacklistRepository, private val block: AppStateRepository, private val device: PhoneNumberRepository, private val searchContact: SearchResultSource): BaseInputOutputUseCase<String, Result<CallScreeningResult, Exception>>(), ContactSearcher
