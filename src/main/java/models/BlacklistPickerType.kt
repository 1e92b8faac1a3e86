package models

import androidx.annotation.StringRes
import cz.gartelix.octocaller.R

/**
 * Where the blacklist picker takes its numbers from, with the picker's title. Passed to
 * BlacklistPickerActivity as a Serializable extra (an enum is one).
 */
enum class BlacklistPickerType(@StringRes val titleRes: Int) {
    CONTACT(R.string.blacklist_picker_contacts),
    CALL_LOG(R.string.blacklist_picker_call_log)
}
