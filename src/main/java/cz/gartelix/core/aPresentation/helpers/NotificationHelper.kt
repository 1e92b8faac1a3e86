package cz.gartelix.core.aPresentation.helpers

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cz.gartelix.core.R

/**
 * Builds the notification the call-information service shows while it runs in the foreground.
 */
class NotificationHelper(private val context: Context) {

    private companion object {
        private const val CHANNEL_ID = "call_information"
    }

    /**
     * Creates the channel on first use (a no-op before Android 8 and when it exists). The channel
     * is low importance, so the notification makes no sound.
     */
    fun buildNotification(): Notification {
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.notification_channel_call_information))
                .build()
        )
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_call_incoming)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()
    }
}
