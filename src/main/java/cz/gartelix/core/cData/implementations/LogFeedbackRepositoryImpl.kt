/*
 * Keeps application log entries in a local database with a bounded count, and sends feedback to a
 * network service with an optional zipped log attachment. logEvent loads the stored count once,
 * removes the oldest record when the count reaches 512, then inserts the new entry.
 * sendLogFeedback can first call createLogFile, which formats the stored entries under a header
 * and zips them through the device source. It then passes the access token and a path made from
 * appName, call log type and user id to the network call. logCount is mutable state kept between
 * calls.
 */
package cz.gartelix.core.cData.implementations

import app.repository.CallLogSource
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.database.models.Log
import cz.gartelix.core.dFramework.database.models.LogType
import dialer.repository.LogFeedbackRepository
import org.joda.time.DateTime
import timber.log.Timber
import java.io.File

class LogFeedbackRepositoryImpl(
    private val device: CallLogSource,
    private val network: NetworkApi,
    private val preferences: PreferencesStore,
    private val database: LocalDataSource,
    private val appName: String
) : LogFeedbackRepository {
    /**
     * A value of -1 means the count has not been loaded yet; the first logEvent call reads it from
     * the database.
     */
    private var logCount = -1

    private suspend fun createLogFile(header: String): File? {
        var text = StringBuilder()
        text.append(header + "\n")
        val data = database.getLogs()
        // If loading fails, the file is still written, with only the header and a failure marker.
        when(data) {
            is Success -> {
                text.append("Application log:\n")
                text.append("----------------\n")
                if (data.value.isEmpty()) {
                    text.append("no records\n")
                } else {
                    // Each entry is written as "[dd.MM.yyyy HH:mm:ss.SSS][TYPE] message" on its
                    // own line.
                    data.value.forEach { log ->
                        val date = DateTime(log.timestamp).toString("dd.MM.yyyy HH:mm:ss.SSS")
                        text.append("[$date][${log.type.name}] ${log.message}\n")
                    }
                }
            }
            is Failure -> {
                Timber.e(data.exception)
                text.append("load has failed\n")
            }
            else -> {}
        }
        val logText = text.toString()
        Timber.tag("Log file text").v(logText)
        // If writing the zip fails, the result is null and the feedback is sent without an
        // attachment.
        val result = device.writeZipFile(logText, "log.json", "logZip.zip")
        return when(result) {
            is Success -> result.value
            is Failure -> {
                Timber.e(result.exception)
                null
            }
        }
    }

    /**
     * For example, appName "app", type "missed" and userId 7 give "app/missed/7".
     */
    private fun buildLogPath(userId: Int, callLogType: String): String {
        // For example, appName "app", version name "2.1" and version code 7 give "app/2.1/7".
        return "$appName/$callLogType/$userId"
    }

    override suspend fun sendLogFeedback(
        userId: Int,
        callLogType: String,
        level: Int,
        note: String,
        message: String,
        header: String,
        includeLog: Boolean
    ): Result<Unit, Exception> {
        val logFileAttachment = if (includeLog) {
            createLogFile(header)
        } else {
            null
        }
        return network.sendLogFeedback(preferences.getAccessToken(), buildLogPath(userId, callLogType), level, note, message, logFileAttachment)
    }

    override suspend fun logEvent(type: LogType, message: String): Result<Unit, Exception> {
        // If loading the count fails, no entry is inserted and the count stays -1, so the next
        // call reads it again.
        if (logCount < 0) {
            val countResult = database.getLogCount()
            when (countResult) {
                is Success -> logCount = countResult.value.toInt()
                is Failure -> return countResult
            }
        }
        // Once the stored log reaches its limit, the oldest record is dropped first
        if (logCount >= 512) {
            // Only one record is removed per call: at a count of 512, the delete brings it to 511
            // and the insert brings it back to 512.
            val logResult = database.getOldestLog()
            when (logResult) {
                is Success -> {
                    val deleteResult = database.deleteLog(logResult.value)
                    when (deleteResult) {
                        is Success -> logCount -= 1
                        is Failure -> return deleteResult
                    }
                }
                is Failure -> return logResult
            }
        }
        val result = database.insertLog(Log(System.currentTimeMillis(), type, message))
        // The count only goes up after a successful insert, so it keeps matching the database.
        if (result is Success) {
            logCount += 1
        }
        return result
    }

    private companion object
}
