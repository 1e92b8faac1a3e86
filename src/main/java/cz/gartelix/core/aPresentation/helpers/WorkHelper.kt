/*
 * Schedules background jobs with WorkManager and defines the workers that run them: one-time jobs
 * report a number, upload blacklists or send log feedback, and a single periodic job refreshes
 * tokens. Each one-time request carries its payload as Gson JSON under the input key "data",
 * requires a connected network and backs off linearly. Each worker reads that key back, decodes it
 * into the type its enqueue method sent, and calls a Koin-injected domain service. That service's
 * Success or Failure becomes a WorkManager result, and every failure goes through the shared retry
 * rule in BaseWorker.
 */
package cz.gartelix.core.aPresentation.helpers

import android.app.Application
import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cz.gartelix.core.Failure
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.database.models.Blacklist

import app.model.FeedbackSubmitWork
import app.model.LogFeedbackData

import app.callblock.domain.BlacklistUploader
import app.callblock.domain.TokenRefreshAction
import app.callblock.domain.FeedbackSubmitter
import app.callblock.domain.NumboLogFeedbackSender
import app.callblock.domain.OctoLogFeedbackSender

import config.BuildType

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

import java.util.concurrent.TimeUnit

class WorkHelper(app: Application, private val gson: Gson, buildType: BuildType) {

    /**
     * Debug builds refresh every 30 minutes; other builds every 7 days, which is 10080 minutes.
     */
    private val repeatIntervalMinutes = if (buildType.isDebug()) TimeUnit.MINUTES.toMinutes(30) else TimeUnit.DAYS.toMinutes(7)

    private val workManager: WorkManager = WorkManager.getInstance(app)

    /**
     * Shared setup for every one-time request, so the constraints, backoff and payload key stay
     * the same across job types.
     */
    private fun buildWorkRequest(requestBuilder: OneTimeWorkRequest.Builder, value: Any): OneTimeWorkRequest {
        requestBuilder.setConstraints(networkConstraints)
        // The retry delay grows linearly from 10 seconds with each attempt, so a failing job waits
        // longer before each retry.
        requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)

        // The key "data" must match the one BaseWorker.inputJson reads. Data.build() throws if the
        // payload exceeds WorkManager's input size limit, so a very large payload fails here at
        // enqueue time.
        val data = Data.Builder()
            .put("data", gson.toJson(value))
            .build()
        requestBuilder.setInputData(data)

        return requestBuilder.build()
    }

    fun enqueueReportNumber(reportNumber: FeedbackSubmitWork) {
        Timber.d("enqueueReportNumberWork(): reporting number $reportNumber")
        val request = buildWorkRequest(OneTimeWorkRequest.Builder(ReportNumberWorker::class.java), reportNumber)
        workManager.enqueue(request)
    }

    /**
     * Wraps the single item in a list so SynchronizeBlacklistWorker only ever has to decode a
     * list.
     */
    fun enqueueBlacklist(blacklist: Blacklist) {
        enqueueBlacklists(listOf(blacklist))
    }

    /**
     * Serialized as a JSON array, which SynchronizeBlacklistWorker decodes with a List<Blacklist>
     * TypeToken.
     */
    fun enqueueBlacklists(blacklist: List<Blacklist>) {
        val request = buildWorkRequest(OneTimeWorkRequest.Builder(SynchronizeBlacklistWorker::class.java), blacklist)
        workManager.enqueue(request)
    }

    /**
     * Under KEEP, if periodic work with this unique name already exists, the new request is
     * dropped. Calling this repeatedly therefore does not reset the schedule, and a changed
     * interval only applies once the existing work is gone.
     */
    fun enqueueTokenRefresh() {
        val request = PeriodicWorkRequest.Builder(RefreshTokensWorker::class.java, repeatIntervalMinutes, TimeUnit.MINUTES).apply {
            setConstraints(networkConstraints)
        }.build()
        workManager.enqueueUniquePeriodicWork(
            "id_work_tokens_refresh",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    fun enqueueNumboLogFeedback(logFeedback: LogFeedbackData) {
        val request = buildWorkRequest(OneTimeWorkRequest.Builder(SendNumboLogFeedbackWorker::class.java), logFeedback)
        workManager.enqueue(request)
    }

    fun enqueueOctoLogFeedback(logFeedback: LogFeedbackData) {
        val request = buildWorkRequest(OneTimeWorkRequest.Builder(SendOctoLogFeedbackWorker::class.java), logFeedback)
        workManager.enqueue(request)
    }

    abstract class BaseWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), KoinComponent {

        /**
         * Yields an empty string when the key is absent, which the workers pass straight to Gson.
         */
        protected val inputJson: String
            get() = inputData.getString("data") ?: ""

        /**
         * Injected from Koin rather than taken from WorkHelper. It must decode what WorkHelper's
         * gson encoded.
         */
        protected val gson: Gson by inject()

        /**
         * runAttemptCount starts at 0. Runs 0 and 1 give 1<3 and 2<3 and retry, while run 2 gives
         * 3<3, which is false, and fails. A job therefore runs at most three times.
         */
        protected fun resultForError(e: Exception): Result {
            Timber.w(e)
            return if (runAttemptCount + 1 < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    class SynchronizeBlacklistWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

        private val blacklistRepository: BlacklistUploader by inject()

        override suspend fun doWork(): Result {
            // The anonymous TypeToken keeps the generic element type, so Gson builds Blacklist
            // objects instead of untyped maps.
            val blacklistType = object : TypeToken<List<Blacklist>>() {}.type
            val blacklists: List<Blacklist> = gson.fromJson(inputJson, blacklistType)

            val result = blacklistRepository.uploadAll(blacklists)
            when (result) {
                is Success -> {
                    return Result.success()
                }
                is Failure -> {
                    val retryResult = resultForError(result.exception)
                    // Only logs when retries are used up, not on every failed attempt.
                    if (retryResult is Result.Failure) {
                        Timber.e("Cannot share blacklist with community!")
                    }
                    return retryResult
                }
            }
        }
    }

    class ReportNumberWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

        private val reportNumberRepository: FeedbackSubmitter by inject()

        override suspend fun doWork(): Result {
            // Decodes the FeedbackSubmitWork that enqueueReportNumber serialized.
            val data = gson.fromJson(inputJson, FeedbackSubmitWork::class.java)
            Timber.d("doWork() data: $data")

            val result = reportNumberRepository.submitFeedback(data)
            when (result) {
                is Success -> {
                    return Result.success()
                }
                is Failure -> {
                    return resultForError(result.exception)
                }
            }
        }
    }

    class RefreshTokensWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {
        private val tokenRepository: TokenRefreshAction by inject()

        /**
         * Takes no input data, since the periodic request built in enqueueTokenRefresh sets none.
         */
        override suspend fun doWork(): Result {
            val result = tokenRepository.refreshTokens()
            when (result) {
                is Success -> {
                    return Result.success()
                }
                is Failure -> return resultForError(result.exception)
            }
        }
    }

    class SendNumboLogFeedbackWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {
        private val numboLogRepository: NumboLogFeedbackSender by inject()

        /**
         * Same flow as SendOctoLogFeedbackWorker; only the injected sender and the log tag differ.
         */
        override suspend fun doWork(): Result {
            Timber.tag("NumboLog").d("Trying to send feedback.")

            val logFeedbackData = gson.fromJson(inputJson, LogFeedbackData::class.java)
            Timber.tag("NumboLog").d("Feedback data: $logFeedbackData")

            return when (val result = numboLogRepository.sendLogFeedback(logFeedbackData)) {
                is Success -> {
                    Timber.tag("NumboLog").d("Feedback sent successfully.")
                    Result.success()
                }
                is Failure -> {
                    Timber.tag("NumboLog").e("Send feedback failed due to ${result.exception}")
                    resultForError(result.exception)
                }
            }
        }
    }

    class SendOctoLogFeedbackWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {
        private val octoLogRepository: OctoLogFeedbackSender by inject()

        /**
         * Mirrors SendNumboLogFeedbackWorker, using the Octo sender and log tag.
         */
        override suspend fun doWork(): Result {
            Timber.tag("OctoLog").d("Trying to send feedback.")

            val logFeedbackData = gson.fromJson(inputJson, LogFeedbackData::class.java)
            Timber.tag("OctoLog").d("Feedback data: $logFeedbackData")

            return when (val result = octoLogRepository.sendLogFeedback(logFeedbackData)) {
                is Success -> {
                    Timber.tag("OctoLog").d("Feedback sent successfully.")
                    Result.success()
                }
                is Failure -> {
                    Timber.tag("OctoLog").e("Send feedback failed due to ${result.exception}")
                    resultForError(result.exception)
                }
            }
        }
    }

    companion object {
        /**
         * One shared constraint set, used by all one-time and periodic requests. CONNECTED accepts
         * any working network type.
         */
        private val networkConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
