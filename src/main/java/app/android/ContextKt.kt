/*
 * Context extensions that read a dimension as pixels, start an activity with optional extras, and
 * show long toasts from either a string resource or a plain string.
 */
package app.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

fun Context.getDimensionPx(@DimenRes dimenId: Int): Float = resources.getDimension(dimenId)

/**
 * Starts [Activity] with corresponding [Bundle]
 */
fun <T : Activity> Context.startActivity(target: Class<T>, bundle: Bundle?) {
    val intent = Intent(this, target)
    // Extras are attached only when a bundle is given; a null bundle starts the activity without
    // any.
    bundle?.run { intent.putExtras(this) }
    startActivity(intent)
}

fun Context.showToastRes(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_LONG).show()

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()
