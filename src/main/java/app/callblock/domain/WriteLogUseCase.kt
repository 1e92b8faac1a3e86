/*
 * Declares a suspending call that records a message under a LogType and returns Unit or an
 * exception.
 */
package app.callblock.domain

import cz.gartelix.core.Result
import cz.gartelix.core.dFramework.database.models.LogType

interface WriteLogUseCase {
    suspend fun writeLog(input: LogInput): Result<Unit, out Exception>

    data class LogInput(val type: LogType, val message: String)
}
