package cz.gartelix.core.dFramework.telephony.models

/**
 * A phone number split into its parts, e.g. 420, "CZ", 777123456, the number as given and
 * "+420 777 123 456". The network layer sends countryCode and nationalNumber.
 */
data class FormattedNumber(
    val countryCode: Int,
    var regionCode: String,
    val nationalNumber: Long,
    val originalNumber: String,
    val formattedNumber: String
)
