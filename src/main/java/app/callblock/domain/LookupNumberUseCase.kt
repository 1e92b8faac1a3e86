/*
 * Declares a suspending number lookup, with flags for user requests and feedback, that returns a
 * NumberLookupResult or an exception.
 */
package app.callblock.domain

import app.model.NumberLookupResult
import cz.gartelix.core.Result

interface LookupNumberUseCase {
    suspend fun lookupNumber(input: LookupNumberInput): Result<NumberLookupResult, out Exception>

    data class LookupNumberInput(
        val number: String,
        val isUserRequest: Boolean,
        val includeFeedback: Boolean
    )
}
