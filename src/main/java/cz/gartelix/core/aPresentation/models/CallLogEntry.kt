package cz.gartelix.core.aPresentation.models

import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

/**
 * A call-log number or a contact offered for the blacklist, with whether it is already blocked.
 */
data class CallLogEntry(
    val name: String,
    val number: FormattedNumber,
    val photoUrl: String,
    val isBlocked: Boolean,
    val source: Source
)
