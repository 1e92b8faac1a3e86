package app.call

import app.model.CallAction
import app.model.NumberCategory
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

/**
 * What is known about an incoming number and what to do with the call.
 */
data class CallScreeningResult(
    val name: String,
    val formattedNumber: FormattedNumber?,
    val imageUrl: String,
    val location: String,
    val numberType: NumberType,
    val category: NumberCategory,
    val action: CallAction
)
