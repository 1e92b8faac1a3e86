/*
 * Declares a use case with no input that yields a Result of Unit or Exception, keeping a
 * PhoneSearchRepository as a ResetLookupCounterUseCase.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.ResetLookupCounterUseCase
import dialer.repository.PhoneSearchRepository

class ResetLookupCounterUseCaseImpl(
    private val number: PhoneSearchRepository
) : BaseOutputUseCase<Result<Unit, Exception>>(), ResetLookupCounterUseCase
