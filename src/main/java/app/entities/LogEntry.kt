package app.entities

/**
 * One row of the log table, fields in column order.
 */
data class LogEntry(
    val timestamp: Long,
    val type: Int,
    val message: String
)
