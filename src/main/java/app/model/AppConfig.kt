package app.model

/**
 * The count of numbers in the online database: the stored one and the refreshed one.
 */
data class AppConfig(
    val oldValue: Int,
    val newValue: Int
)
