/*
 * Builds a Blacklist entry from user input and stores it through the blacklist repository,
 * returning that repository's Result unchanged. The number "+" plus country code plus national
 * number is formatted first. A failed format falls back to a hand-built FormattedNumber whose
 * national number is -1, which sends it down the unformattable branch. Formattable numbers are
 * checked for duplicates first. A contact lookup then supplies the photo URI, and a database
 * search supplies the report and comment counts.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.exceptions.NumberExistsInBlacklistException
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import app.callblock.domain.AddBlacklistUseCase
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository
import dialer.repository.PhoneSearchRepository

class AddToBlacklistUseCase(
    private val blacklist: BlacklistRepository,
    private val device: PhoneNumberRepository,
    private val number: PhoneSearchRepository
) : BaseInputOutputUseCase<AddBlacklistUseCase.AddBlacklistInput, Result<Blacklist, Exception>>(), AddBlacklistUseCase {

    override suspend fun add(input: AddBlacklistUseCase.AddBlacklistInput): Result<Blacklist, Exception> {
        // Fallback used when formatting fails. For example, country code 44 and national number
        // 7700900123 give original "+447700900123", display "+44 7700900123", an empty second
        // field and national number -1.
        var formattedNumber = FormattedNumber(
            input.countryCode,
            "",
            -1L,
            "+" + input.countryCode + input.nationalNumber,
            "+" + input.countryCode + " " + input.nationalNumber
        )

        // Try to format number
        val formatResult = device.formatNumber("+" + input.countryCode + input.nationalNumber, false)
        // On Failure the fallback stays, and its -1 national number forces the unformattable
        // branch. A formatted value whose national number is zero or below takes that branch too.
        if (formatResult is Success) formattedNumber = formatResult.value

        // Unformattable numbers skip the duplicate check and lookups. They are stored with an
        // empty photo URI and zero reports and comments.
        if (formattedNumber.nationalNumber <= 0L) {
            val blacklistEntry = Blacklist(
                input.timestamp,
                input.name,
                input.comment,
                "",
                NumberType.fromCode(input.type),
                formattedNumber,
                0,
                0,
                false,
                input.shareWithCommunity
            )
            // Storage errors come back as the repository's own Failure. Nothing here retries.
            return blacklist.addToBlacklist(blacklistEntry)
        } else {
            // The duplicate check runs on the formatted number and only in this branch. An
            // existing entry stops the method before any lookup or storage.
            if (blacklist.isNumberBlocked(formattedNumber)) {
                return Failure(NumberExistsInBlacklistException())
            }

            // Defaults: one comment if a comment was given, one report. A successful database search
            // replaces both, even with lower values.
            var commentsCount = if (input.comment.isNotEmpty()) 1 else 0
            var reportsCount = 1
            var photoUri = ""

            // Lookup contact
            val contactResult = device.lookupContact(formattedNumber.originalNumber)
            // A failed contact lookup leaves the photo URI empty.
            if (contactResult is Success) photoUri = contactResult.value.photoUri

            // Search database
            val searchResult = number.searchDatabase(formattedNumber.originalNumber, true, true, true)
            // For example, with comment "spam" and a failed search, the entry stores 1 report and
            // 1 comment. If the search succeeds with 0 and 0, it stores 0 and 0.
            if (searchResult is Success) {
                val searchValue = searchResult.value
                commentsCount = searchValue.commentsCount
                reportsCount = searchValue.reportsCount
            }

            // Both branches pass false in the ninth position.
            val blacklistEntry = Blacklist(
                input.timestamp,
                input.name,
                input.comment,
                photoUri,
                NumberType.fromCode(input.type),
                formattedNumber,
                reportsCount,
                commentsCount,
                false,
                input.shareWithCommunity
            )
            return blacklist.addToBlacklist(blacklistEntry)
        }
    }
}
