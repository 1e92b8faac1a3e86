/*
 * Holds one log entry: a timestamp, a LogType category and a message.
 */
package cz.gartelix.core.dFramework.database.models

data class Log constructor(
    val timestamp: Long,
    val type: LogType,
    val message: String
)
