package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.cData.models.NumberType
import app.callblock.domain.NumberInfoSource
import app.callblock.domain.SearchResultSource
import app.model.CallAction
import dialer.repository.AppStateRepository
import dialer.repository.BlacklistRepository
import dialer.repository.DoNotDisturbRepository
import dialer.repository.PhoneNumberRepository
import app.call.CallScreeningResult

/**
 * Decides the CallAction for an incoming number, combining search, DND, hidden and suspicious number
 * blocking and blacklist.
 */
class OctoIncomingCallUseCaseImpl(
    private val blacklist: BlacklistRepository,
    private val block: AppStateRepository,
    private val device: PhoneNumberRepository,
    private val doNotDisturb: DoNotDisturbRepository,
    private val searchContact: SearchResultSource
) : BaseInputOutputUseCase<String, Result<CallScreeningResult, Exception>>(), NumberInfoSource {

    private companion object {
        private val blockedTypes = listOf(
            NumberType.SCAM,
            NumberType.SPAM,
            NumberType.SUSPICIOUS,
            NumberType.TELEMARKETING
        )
    }

    /**
     * A search failure returns at once. Any later DND or formatting failure also yields Failure
     * and discards the computed action.
     */
    override suspend fun lookupInfo(number: String): Result<CallScreeningResult, Exception> {
        val searchResult = searchContact.search(number)
        if (searchResult is Failure) return searchResult

        val searchSuccess = (searchResult as Success).value
        // Stays IDENTIFY only when DND settings cannot be read.
        var action = CallAction.IDENTIFY
        var error: Exception? = null

        // Check DND
        val dndResult = doNotDisturb.getDndAction()
        if (dndResult is Success) action = dndResult.value
        // Evaluation continues after a DND failure so later checks still run, but the result is
        // Failure.
        if (dndResult is Failure) error = dndResult.exception

        // Check hidden numbers
        val isHiddenNumber = device.isHiddenNumber(number)
        var blockHiddenNumber = false
        // The hidden-numbers setting is read only for hidden numbers, so another number never
        // blocks through this path.
        if (isHiddenNumber) blockHiddenNumber = block.isBlockHiddenNumbersEnabled()

        // Check suspicious blocked types
        val blockSuspicious = block.isBlockSuspiciousNumbersEnabled()
        // Type blocking needs the suspicious-numbers setting, a listed type and an empty contact
        // name, so saved contacts are never type-blocked.
        val isBlockedByType = blockSuspicious && blockedTypes.contains(searchSuccess.numberType) && searchSuccess.name.isEmpty()

        // A blocked hidden number blocks even when DND chose another action. A hidden number
        // otherwise keeps the DND action.
        if (blockHiddenNumber) {
            action = CallAction.BLOCK
        } else if (!isHiddenNumber && !isBlockedByType) {
            // Check manual blacklist
            val formattedResult = device.formatNumber(number, false)
            if (formattedResult is Success) {
                val formattedNumber = formattedResult.value
                if (blacklist.isNumberBlocked(formattedNumber)) {
                    action = CallAction.BLOCK
                }
            }
            if (formattedResult is Failure) error = formattedResult.exception
        } else if (!isHiddenNumber) {
            action = CallAction.BLOCK
        }

        if (error != null) return Failure(error)

        return Success(
            CallScreeningResult(
                searchSuccess.name,
                searchSuccess.formattedNumber,
                searchSuccess.photoUri,
                searchSuccess.location,
                searchSuccess.numberType,
                searchSuccess.numberCategory,
                action
            )
        )
    }
}
