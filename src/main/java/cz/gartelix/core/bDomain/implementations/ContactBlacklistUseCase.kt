/*
 * Builds CallLogEntry items from the device contact list. Each entry is marked with whether
 * BlacklistRepository reports its number as blocked and is tagged with Source.Contact. If the
 * contact read fails, that Failure is returned unchanged before any lookup runs.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.models.Source
import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.ContactEntrySource
import cz.gartelix.core.aPresentation.models.CallLogEntry
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository

class ContactBlacklistUseCase(
    private val device: PhoneNumberRepository,
    private val blacklist: BlacklistRepository
) : BaseOutputUseCase<Result<List<CallLogEntry>, Exception>>(), ContactEntrySource {
    override suspend fun getContactEntries(): Result<List<CallLogEntry>, Exception> {
        val result = device.getContactList()

        when (result) {
            is Success -> {
            }

            is Failure -> return result
        }

        // Failure has already returned above, so this cast expects Success.
        val allContacts = (result as Success).value

        val entries = mutableListOf<CallLogEntry>()

        for (phoneContact in allContacts) {

            // Contacts with a null formatted number are skipped, so the output can be shorter than
            // the contact list.
            val number = phoneContact.formattedNumber ?: continue
            val name = phoneContact.name


            // Numbers are checked once per contact, so a number shared by two contacts is looked
            // up and listed twice.
            val isBlocked = blacklist.isNumberBlocked(number)

            val callLogEntry = CallLogEntry(
                name = name,
                number = number,
                isBlocked = isBlocked,
                source = Source.Contact,
                photoUrl = phoneContact.photoUri
            )

            entries.add(callLogEntry)
        }

        // An empty contact list, or one where every contact is skipped, still gives a Success with
        // an empty list.
        return Success(entries)
    }
}
