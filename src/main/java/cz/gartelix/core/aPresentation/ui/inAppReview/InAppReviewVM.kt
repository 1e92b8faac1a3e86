package cz.gartelix.core.aPresentation.ui.inAppReview

import android.app.Activity
import app.callblock.domain.ReviewDueChecker
import app.callblock.domain.ReviewFeatureQuery
import cz.gartelix.core.aPresentation.helpers.ReviewHelper
import cz.gartelix.core.aPresentation.ui.BaseVM
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewModel for showing In-App Review dialogs under different conditions.
 *
 * @param periodicInAppReview Domain model to check when to show In-App Review dialogs.
 * @param featureInAppReview Domain model to check when to show In-App Review dialogs.
 * @param inAppReviewHelper Helper class that requests the In-App Review.
 */
class InAppReviewVM(
    private val periodicInAppReview: ReviewDueChecker,
    private val featureInAppReview: ReviewFeatureQuery,
    private val inAppReviewHelper: ReviewHelper,
) : BaseVM() {

    private companion object {
        /**
         * One second, converted to 1000 milliseconds for delay.
         */
        private val DELAY_MILLISECONDS = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * Checks for eligible conditions to start the In-App Review dialog and then starts it.
     */
    fun checkFeatureReview(activity: Activity) {
        launch {
            // A review is requested only when this check returns true; otherwise the coroutine
            // ends without requesting one.
            if (featureInAppReview.consumeReviewFeature()) {
                requestReviewAfterDelay(activity)
            }
        }
    }

    /**
     * Checks for eligible conditions to start the In-App Review dialog and then starts it.
     */
    fun checkPeriodicReview(activity: Activity) {
        launch {
            if (periodicInAppReview.isReviewDue()) {
                requestReviewAfterDelay(activity)
            }
        }
    }

    /**
     * Delays the start of the In-App Review dialog by one second and then requests it.
     */
    private suspend fun requestReviewAfterDelay(activity: Activity) {
        // Delay is cancellable: if the scope is cancelled within this second, the request below
        // never runs for this activity.
        delay(DELAY_MILLISECONDS)
        inAppReviewHelper.requestReview(activity)
    }
}
