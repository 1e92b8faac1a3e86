/*
 * Sets up logging once at startup. Debug builds log to logcat and turn Crashlytics collection off.
 * Release builds send errors to Crashlytics and turn collection on.
 */
package cz.gartelix.core.aPresentation.helpers

import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import config.BuildType

object LogHelper {
    fun init(context: Context, buildType: BuildType) {
        FirebaseApp.initializeApp(context)
        val instance = FirebaseCrashlytics.getInstance()
        // A build type that is neither debug nor release plants no tree and leaves the collection
        // setting as it was.
        if (buildType.isDebug()) {
            Timber.plant(Timber.DebugTree())
            instance.setCrashlyticsCollectionEnabled(false)
        } else if (buildType.isRelease()) {
            Timber.plant(CrashlyticsTree(instance))
            instance.setCrashlyticsCollectionEnabled(true)
        }
    }

    // Forwards only error-level logs that carry a throwable to Crashlytics.
    private class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // The tag and message are dropped; only the throwable is recorded.
            if (priority == Log.ERROR && t != null) {
                crashlytics.recordException(t)
            }
        }
    }
}
