/*
 * Converts log rows by storing LogType as its ordinal.
 */
package app.converters

import app.entities.LogEntry
import cz.gartelix.core.dFramework.database.models.Log
import cz.gartelix.core.dFramework.database.models.LogType

/**
 * An out-of-range type throws ArrayIndexOutOfBoundsException.
 */
fun LogEntry.toLog(): Log =
    Log(
        timestamp = timestamp,
        type = LogType.values()[type],
        message = message
    )

/**
 * Reordering LogType constants changes how stored rows decode.
 */
fun Log.toLogEntry(): LogEntry =
    LogEntry(
        timestamp = timestamp,
        type = type.ordinal,
        message = message
    )
