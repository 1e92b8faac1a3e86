package app.entities

/**
 * One row of the blacklist table, fields in column order. The two flags keep the is-getters that
 * the DAO calls.
 */
data class BlacklistEntry(
    val originalNumber: String,
    val createdAt: Long,
    val name: String,
    val comment: String,
    val countryCode: Int,
    val nationalNumber: Long,
    val formattedNumber: String,
    val numberType: Int,
    val photoUri: String,
    @get:JvmName("isDeleted") val deleted: Boolean,
    @get:JvmName("isShareWithCommunity") val shareWithCommunity: Boolean,
    val reportsCount: Int,
    val commentsCount: Int
)
