/*
 * Serves as the CallLogSource by returning the Result of PhoneNumberRepository.getCallLogNumbers
 * unchanged, without the blocked state that CallLogBlacklistUseCase adds.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import app.callblock.domain.CallLogSource
import dialer.repository.PhoneNumberRepository

class GetCallLogUseCase(
    private val device: PhoneNumberRepository
) : BaseOutputUseCase<Result<List<CallLogNumber>, Exception>>(), CallLogSource {
    override suspend fun getCallLog(): Result<List<CallLogNumber>, Exception> {
        return device.getCallLogNumbers()
    }
}
