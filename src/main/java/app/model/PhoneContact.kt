package app.model

import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

/**
 * A caller as shown to the user: a phone contact (id > -1), a blacklist entry or an online or
 * offline lookup result, told apart by numberCategory. The two counts are filled in after a lookup.
 */
data class PhoneContact(
    val id: Long,
    val name: String,
    val location: String,
    val photoUri: String,
    val numberType: NumberType,
    val numberCategory: NumberCategory,
    val formattedNumber: FormattedNumber? = null,
    var commentsCount: Int = 0,
    var reportsCount: Int = 0
)
