package app.android

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * Sets color of status bar
 */
fun AppCompatActivity.setStatusBarColor(@ColorRes color: Int) {
    // Translucent status is cleared and bar backgrounds enabled; otherwise statusBarColor has no
    // visible effect.
    window.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(window.context, color)
    }
}

/**
 * Starts intent in activity (if possible)
 */
fun AppCompatActivity.startIfResolvable(intent: Intent) {
    // Starts only if some activity resolves the intent; otherwise nothing happens.
    intent.resolveActivity(packageManager)?.apply {
        startActivity(intent)
    }
}

/**
 * Shows dialog in current activity
 */
fun AppCompatActivity.showDialog(dialog: DialogFragment, tag: String) {
    dialog.show(supportFragmentManager, tag)
}

/**
 * Starts [Activity] with corresponding [Bundle]
 */
fun <T : AppCompatActivity> AppCompatActivity.startActivity(target: Class<T>, bundle: Bundle? = null) {
    val intent = Intent(this, target)
    bundle?.run { intent.putExtras(this) }
    startActivity(intent)
}

/**
 * Starts [Activity] in place of the current one, which finishes
 */
fun <T : AppCompatActivity> AppCompatActivity.launchActivity(target: Class<T>) {
    startActivity(target)
    finish()
}

/**
 * Restart of current activity
 */
fun <T : AppCompatActivity> AppCompatActivity.restartActivity(target: Class<T>, bundle: Bundle? = null) {
    // makeRestartActivityTask clears the current task and makes target its root; finish then
    // closes this activity.
    val intent = Intent.makeRestartActivityTask(Intent(this, target).component)
    bundle?.run { intent.putExtras(this) }
    startActivity(intent)
    finish()
}
