/*
 * Stores a subscription in the preferences store and derives from it whether the feature is
 * unlocked and how many days remain in the current period. Each call reads preferences afresh and
 * turns any exception into a Failure instead of throwing.
 */
package cz.gartelix.core.cData.implementations

import app.model.Subscription
import app.repository.PreferencesStore
import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import dialer.repository.SyncManager
import java.util.concurrent.TimeUnit

class CacheRepository constructor (private val preferences: PreferencesStore) : SyncManager {

    override suspend fun setSubscription(subscription: Subscription): Result<Unit, Exception> {
        try {
            preferences.setSubscription(subscription)
            return Success(Unit)
        } catch (e: Exception) {
            return Failure(e)
        }
    }

    override suspend fun hasFeature(): Result<Boolean, Exception> {
        try {
            val subscription = preferences.getSubscription()
            // Any positive purchase time counts as purchased, so zero or negative yields false.
            return Success(subscription.purchaseTime > 0)
        } catch (e: Exception) {
            return Failure(e)
        }
    }

    override suspend fun getVersionCode(): Result<Int, Exception> {
        try {
            val subscription = preferences.getSubscription()
            // A negative purchase time reports -1, but zero passes and is measured from the epoch.
            if (subscription.purchaseTime < 0) return Success(-1)

            val currentTime = System.currentTimeMillis()
            // Whole elapsed days, truncated toward zero.
            val days = TimeUnit.MILLISECONDS.toDays(currentTime - subscription.purchaseTime).toInt()
            var daysLeft = -1

            if (days <= subscription.period) {
                // First period
                daysLeft = subscription.period - days
            } else if (subscription.isRenewable) {
                // Another periods
                daysLeft = (days / subscription.period + 1) * subscription.period - days
            }

            return Success(daysLeft)
        } catch (e: Exception) {
            return Failure(e)
        }
    }

}
