/*
 * Looks up a number through the search repository for LookupNumberUseCase. It forwards the input's
 * number, user-request flag and feedback flag, plus a fixed true as the last argument.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.LookupNumberUseCase
import app.model.NumberLookupResult
import dialer.repository.PhoneSearchRepository

class NumberLookupUseCase(
    private val number: PhoneSearchRepository
) : BaseInputOutputUseCase<LookupNumberUseCase.LookupNumberInput, Result<NumberLookupResult, Exception>>(), LookupNumberUseCase {

    override suspend fun lookupNumber(input: LookupNumberUseCase.LookupNumberInput): Result<NumberLookupResult, Exception> {
        val result = number.searchDatabase(input.number, input.isUserRequest, input.includeFeedback, true)
        if (result is Failure) return result
        // Rewraps the search value in a new Success. A Failure has already returned unchanged on
        // the line above.
        return Success((result as Success).value)
    }
}
