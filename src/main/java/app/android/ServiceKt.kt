/*
 * Starts an activity from a service as the root of a new, cleared task, adding extras only when
 * the bundle is non-null.
 */
package app.android

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Bundle

fun <T : Activity> Service.startActivityFromService(target: Class<T>, bundle: Bundle?) {
    val intent = Intent.makeRestartActivityTask(Intent(this, target).component)
    bundle?.run { intent.putExtras(this) }
    startActivity(intent)
}
