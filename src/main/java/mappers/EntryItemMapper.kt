package mappers

import cz.gartelix.core.aPresentation.models.BlacklistPickerItem
import cz.gartelix.core.aPresentation.models.CallLogEntry

/**
 * Maps a call-log or contact entry to the number row of the blacklist picker.
 */
object EntryItemMapper {

    fun map(entry: CallLogEntry) = BlacklistPickerItem.NumberItem(
        name = entry.name,
        formattedNumber = entry.number,
        isInBlacklist = entry.isBlocked,
        source = entry.source,
        photoUri = entry.photoUrl
    )
}
