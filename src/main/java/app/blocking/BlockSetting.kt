package app.blocking

/**
 * Settings for the user's own number: whether they are enabled, whether the number is blocked, and
 * the number itself (calling code, national number, original form).
 */
data class BlockSetting(
    val enabled: Boolean,
    val block: Boolean,
    val countryCode: Int,
    val nationalNumber: Long,
    val number: String
)
