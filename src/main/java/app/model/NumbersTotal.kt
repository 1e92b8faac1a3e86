package app.model

/**
 * The count of numbers in the online database: the stored one and the refreshed one.
 */
data class NumbersTotal(
    val oldValue: Int,
    val newValue: Int
)
