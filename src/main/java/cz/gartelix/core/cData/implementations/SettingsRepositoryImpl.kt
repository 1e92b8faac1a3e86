package cz.gartelix.core.cData.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import app.repository.NetworkApi
import app.repository.PreferencesStore
import dialer.repository.AppStateRepository
import app.blocking.BlockSetting
import app.blocking.BlockingOptions
import java.util.concurrent.TimeUnit

class SettingsRepositoryImpl(
    private val preferences: PreferencesStore,
    private val network: NetworkApi
) : AppStateRepository {

    companion object {
        // Default Values
        private val firstRetryMillis = TimeUnit.DAYS.toMillis(1)
        /**
         * This equals the first wait, so attempts 0 through 5 all wait one day.
         */
        private val shortRetryMillis = TimeUnit.DAYS.toMillis(1)
        private val longRetryMillis = TimeUnit.DAYS.toMillis(7)
    }

    override suspend fun setDefaultValues(xmlRes: Int): Result<Unit, Exception> {
        // Any exception from storing is returned as Failure instead of being thrown to the caller.
        return try {
            preferences.setDefaultValues(xmlRes)
            Success(Unit)
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun isBlockHiddenNumbersEnabled(): Boolean = preferences.isBlockHiddenNumbersEnabled()

    override suspend fun getBlockingOptions(): Result<BlockingOptions, Exception> {
        return try {
            Success(preferences.getBlockingOptions())
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun isBlockSuspiciousNumbersEnabled(): Boolean = preferences.isBlockSuspiciousNumbersEnabled()

    override suspend fun getOwnNumber(): Result<BlockSetting, Exception> {
        return try {
            Success(preferences.getOwnNumber())
        } catch (e: Exception) {
            Failure(e)
        }
    }

    /**
     * Decides whether the next attempt is due. At most 10 attempts are counted;
     * the wait after attempt 0 is one day, after attempts 1 to 5 one day, later seven days.
     * @return true when an attempt was counted and the stored time updated, false otherwise.
     */
    override suspend fun isReviewDue(): Boolean {
        // Without a connection nothing is done
        if (!network.checkConnection()) return false

        val currentAttempt = preferences.getReviewCounter()
        val limit = 10

        // Limit reached: nothing more to do
        if (currentAttempt >= limit) return false

        // If the clock is now earlier than the stored time, the difference is negative and the
        // attempt is never due.
        val now = System.currentTimeMillis()
        val lastSync = preferences.getReviewTime()

        // First run: only store the starting time
        if (currentAttempt == 0 && lastSync == 0L) {
            // Nothing is counted here, so the counter stays 0 and this call returns false.
            preferences.setReviewTime(now)
            return false
        }

        // Wait time depends on the number of attempts so far
        val limitPerRequest = when (currentAttempt) {
            0 -> firstRetryMillis
            in 1..5 -> shortRetryMillis
            else -> longRetryMillis
        }

        // Has the wait time passed?
        if (now - lastSync >= limitPerRequest) {
            // Advance the counter and the stored time
            preferences.setReviewCounter(currentAttempt + 1)
            preferences.setReviewTime(now)

            return true

        }


        return false
    }

    /**
     * Returns true when the stored access token is not empty; false on any error.
     */
    override suspend fun hasAccessToken(): Boolean {
        return try {
            preferences.getAccessToken().isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Requires a connection. When the review feature flag is set, it is cleared and true is
     * returned.
     */
    override suspend fun consumeReviewFeature(): Boolean {
        if (!network.checkConnection()) return false
        val tutorial = preferences.isReviewFeatureEnabled()
        // The flag is cleared only when a connection exists. Without one, it is not even read.
        if(tutorial) preferences.setReviewFeatureEnabled(false);

        return tutorial
    }
}
