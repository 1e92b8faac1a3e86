/*
 * Starts the service class given by a subclass as a foreground service after boot or on any phone
 * state change; other actions and a null intent are ignored.
 */
package cz.gartelix.core.aPresentation.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import timber.log.Timber

abstract class BaseServiceReceiver(private val serviceClass: Class<*>) :
    BroadcastReceiver() {

    companion object {
        private const val ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED"
        private const val ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.i("onReceive() called with: $context, $intent")
        when (intent?.action) {
            ACTION_BOOT_COMPLETED -> {
                // On Android O and later the started service must call startForeground promptly,
                // or the system stops it.
                ContextCompat.startForegroundService(context, Intent(context, serviceClass))
            }
            ACTION_PHONE_STATE -> {
                // Each phone state broadcast starts the same service again; an already running
                // service only gets another onStartCommand.
                ContextCompat.startForegroundService(context, Intent(context, serviceClass))
            }
        }
    }
}
