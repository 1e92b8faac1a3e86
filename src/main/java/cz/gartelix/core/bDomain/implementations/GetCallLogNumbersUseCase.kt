/*
 * Finds call log entries for a number by forwarding to findCallLogNumbers and passing its list
 * Result back.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.CallLogNumberSearch
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import dialer.repository.PhoneNumberRepository

class GetCallLogNumbersUseCase(private val device: PhoneNumberRepository):
    BaseInputOutputUseCase<String, Result<List<CallLogNumber>, Exception>>(), CallLogNumberSearch {
    override suspend fun searchByNumber(number: String): Result<List<CallLogNumber>, Exception> {
        // The number goes through unmodified, so an empty string or a number with no matches is
        // left to the repository.
        return this.device.findCallLogNumbers(number)
    }

}
