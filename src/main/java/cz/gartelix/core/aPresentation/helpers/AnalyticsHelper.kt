package cz.gartelix.core.aPresentation.helpers

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the screens' events to Firebase Analytics.
 */
class AnalyticsHelper(context: Context) {

    private val analytics by lazy { FirebaseAnalytics.getInstance(context) }

    fun logEvent(name: String) {
        analytics.logEvent(name, null)
    }

    /**
     * The flag goes with the event as the "anonymous" parameter.
     */
    fun logEventWithFlag(name: String, isAnonymous: Boolean) {
        analytics.logEvent(name, Bundle().apply { putBoolean("anonymous", isAnonymous) })
    }
}
