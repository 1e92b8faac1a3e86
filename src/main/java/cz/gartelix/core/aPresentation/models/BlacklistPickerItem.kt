/*
 * Rows of the blacklist picker: either a phone number entry or a divider that shows text.
 */
package cz.gartelix.core.aPresentation.models

import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

sealed class BlacklistPickerItem {
    /**
     * isInBlacklist holds the number's current blacklist state; source tells whether it came from
     * the call log or contacts.
     */
    data class NumberItem(
        val name: String,
        val formattedNumber: FormattedNumber,
        val isInBlacklist: Boolean,
        val source: Source,
        val photoUri: String
    ) : BlacklistPickerItem()

    data class DividerItem(val text: String) : BlacklistPickerItem()
}
