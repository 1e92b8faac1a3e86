/*
 * Builds the list of call log rows together with their blocked state. It reads call log numbers
 * from PhoneNumberRepository, asks BlacklistRepository whether each number is blocked, and wraps
 * each row as a CallLogEntry tagged with its call date. If the device read fails, that Failure is
 * returned as is and no blacklist lookup runs.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.models.Source
import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.CallLogEntrySource
import cz.gartelix.core.aPresentation.models.CallLogEntry
import org.joda.time.LocalDate
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository

class CallLogBlacklistUseCase(
    private val device: PhoneNumberRepository,
    private val blacklist: BlacklistRepository
) : BaseOutputUseCase<Result<List<CallLogEntry>, Exception>>(), CallLogEntrySource {

    override suspend fun getCallLogEntries(): Result<List<CallLogEntry>, Exception> {
        val result = device.getCallLogNumbers()

        // Only a Success goes on to the loop, and its list keeps the order the repository gave.
        val sortedCallLogNumbers = when (result) {
            is Success -> result.value
            is Failure -> return result
        }

        val entries: MutableList<CallLogEntry> = mutableListOf()
        for (callLogNumber in sortedCallLogNumbers) {

            val number = callLogNumber.formattedNumber
            val name = callLogNumber.name
            // There is one blacklist lookup per call log row with no deduplication, so a number
            // called three times is looked up and listed three times.
            val isBlocked = blacklist.isNumberBlocked(number)

            //set source to tag from call log
            val source: Source = Source.CallLog(LocalDate(callLogNumber.date))

            val entry = CallLogEntry(
                name = name,
                number = number,
                photoUrl = callLogNumber.photoUri,
                isBlocked = isBlocked,
                source = source
            )
            entries.add(entry)
        }

        return Success(entries)
    }
}
