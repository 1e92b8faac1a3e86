/*
 * Plain data holder pairing a FormattedNumber with name, type, date, duration and photo URI; only
 * name is reassignable.
 */
package cz.gartelix.core.dFramework.device.models

import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

data class CallLogNumber(
    val id: Int,
    val formattedNumber: FormattedNumber,
    var name: String,
    val type: Int,
    val date: Long,
    val duration: Long,
    val photoUri: String
)
