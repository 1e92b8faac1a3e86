package app.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import cz.gartelix.core.R
import cz.gartelix.core.aPresentation.helpers.ActionIntent

import timber.log.Timber

fun Fragment.openInPlayStore(appId: String) {
    try {
        // Market link first; an ActivityNotFoundException falls back to the Google Play web URL.
        startActivity(ActionIntent.newTaskViewIntent(this.getString(R.string.url_market, appId)))
    } catch (ex: ActivityNotFoundException) {
        Timber.w(ex)
        startIfResolvable(ActionIntent.viewUrlIntent(this.getString(R.string.url_google_play, appId)))
    }
}

/**
 * Starts intent in activity (if possible)
 */
fun Fragment.startIfResolvable(intent: Intent) {
    intent.resolveActivity(requireContext().packageManager)?.apply {
        startActivity(intent)
    }
}

/**
 * Starts [Activity] with corresponding [Bundle]
 */
fun <T : AppCompatActivity> Fragment.startActivity(target: Class<T>, bundle: Bundle? = null) {
    (activity as? AppCompatActivity)?.apply {
        // Skipped when activity is not an AppCompatActivity.
        this.startActivity(target, bundle)
    }
}

/**
 * Restart of current activity
 */
fun <T : AppCompatActivity> Fragment.restartActivity(target: Class<T>, bundle: Bundle? = null) {
    (activity as? AppCompatActivity)?.apply {
        // Skipped when activity is not an AppCompatActivity.
        this.restartActivity(target, bundle)
    }
}

fun Fragment.showToast(@StringRes resId: Int) {
    // Skipped when activity is null.
    activity?.apply { showToastRes(resId) }
}
