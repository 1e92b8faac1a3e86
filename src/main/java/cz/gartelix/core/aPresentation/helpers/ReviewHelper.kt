package cz.gartelix.core.aPresentation.helpers

import android.app.Activity
import android.app.Application
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import config.BuildType
import timber.log.Timber

/**
 * Asks Google Play for the In-App Review dialog. Debug builds use the library's fake manager, which
 * shows nothing.
 */
class ReviewHelper(app: Application, buildType: BuildType) {

    private val reviewManager: ReviewManager =
        if (buildType.isDebug()) FakeReviewManager(app) else ReviewManagerFactory.create(app)

    /**
     * Play decides whether the dialog is shown; a failed request is only logged.
     */
    fun requestReview(activity: Activity) {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(activity, request.result)
            } else {
                Timber.w(request.exception)
            }
        }
    }
}
