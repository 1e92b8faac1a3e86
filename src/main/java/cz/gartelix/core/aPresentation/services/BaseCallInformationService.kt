package cz.gartelix.core.aPresentation.services

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.IBinder
import android.os.SystemClock
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.android.internal.telephony.ITelephony
import cz.gartelix.core.aPresentation.helpers.NotificationHelper
import cz.gartelix.core.aPresentation.helpers.PermissionHelper
import cz.gartelix.core.dFramework.database.models.LogType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.inject
import timber.log.Timber

abstract class BaseCallInformationService(private val notificationId: Int) : Service(),
    CoroutineScope {

    /**
     * A getter rather than an initializer, because scope is declared below and would still be null
     * when read during construction.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = MainScope()
    private val audioManager: AudioManager by inject()
    protected var savedRingerState: Pair<Boolean, Int>? = null
    private val telecomManager: TelecomManager by inject()
    private val notificationHelper: NotificationHelper by inject()
    private val telephonyManager: TelephonyManager by inject()

    //this map is used to skip duplicated broadcasts
    private val broadcastStates = mutableMapOf<String, BroadcastState?>()
    private val binder: IBinder = LocalBinder()
    private val viewModel: CallInformationServiceVM by inject()
    private val phoneStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.i("onReceive() called with: $context, $intent")
            // Broadcasts are ignored until the required permissions are granted, and also when the
            // state extra is absent.
            if (PermissionHelper.hasRequiredPermissions(this@BaseCallInformationService)) {
                val callState = intent.getStringExtra(TelephonyManager.EXTRA_STATE) ?: return
                if (shouldProcessState(intent, callState)) onCallStateChanged(intent, callState)
            }
        }
    }

    //used to end a call on versions lower than P
    private val telephony by lazy {
        Class.forName(telephonyManager.javaClass.name)
            .getDeclaredMethod("getITelephony").apply {
                isAccessible = true
            }
            .invoke(telephonyManager) as ITelephony
    }
    private val alarmManager by lazy {
        applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager
    }

    /**
     * Called with the current call state when a phone state broadcast should be processed.
     *
     * @param intent Broadcast intent received from the system
     * @param state  Current state of the device
     */
    abstract fun onCallStateChanged(intent: Intent, state: String)
    private fun shouldProcessState(intent: Intent, state: String): Boolean {
        // From M to O_MR1 every broadcast is handled. P and later count out duplicates. Other
        // versions need the number extra.
        if (Build.VERSION.SDK_INT in VERSION_CODES.M..VERSION_CODES.O_MR1) return true
        if (Build.VERSION.SDK_INT >= VERSION_CODES.P) return countBroadcast(intent, state)
        //on other versions only broadcasts carrying the phone number are processed
        return intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
    }

    /**
     * On Android P there can be multiple broadcasts reflecting one change in phone state,
     * some of them contain the phone number and some don't. This method counts them per state
     * and decides whether the received broadcast should be handled.
     *
     * @param intent Broadcast intent received from the system
     * @param state  Current state of the device
     * @return       Whether the intent / broadcasted state should be processed
     */
    private fun countBroadcast(intent: Intent, state: String): Boolean {
        // Example: if the first broadcast of a state has no number, it is dropped (count 1). A
        // second one without a number is processed (count 2), then the entry resets. If the first
        // has a number, it is processed, and a second one without a number is dropped.
        var broadcastState = broadcastStates[state]
        if (broadcastState == null) broadcastState = BroadcastState(0, false)
        broadcastState.count = broadcastState.count + 1
        val hasPhoneNumber = intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
        //if the number is not present
        var shouldBeProcessed = if (!hasPhoneNumber) {
            //the first broadcast of the state is dropped, and so is any after the number has been found
            broadcastState.count != 1 && !broadcastState.numberHasBeenFound
        } else {
            broadcastState.numberHasBeenFound = true
            true
        }
        //when the second broadcast of this state is received it is removed from states
        if (broadcastState.count == 2) broadcastState = null
        broadcastStates[state] = broadcastState
        return shouldBeProcessed
    }

    /**
     * Only the saved volume is applied, with no flags (0), so no volume UI is shown. Failures are
     * logged, not thrown.
     */
    protected fun restoreVolume(ringtoneInfo: Pair<Boolean, Int>) {
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, ringtoneInfo.second, 0)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * Records the ring stream mute flag and volume before they are changed.
     */
    protected fun saveVolume() {
        savedRingerState = Pair(
            audioManager.isStreamMute(AudioManager.STREAM_RING),
            audioManager.getStreamVolume(AudioManager.STREAM_RING)
        )
    }

    protected fun logToDatabase(type: LogType, message: String) {
        viewModel.logMessage(type, message)
    }

    /**
     * On P and above, TelecomManager is used, and the call is left untouched when
     * ANSWER_PHONE_CALLS is not granted. Failures are logged and never propagate.
     */
    protected fun endCall() {
        try {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ANSWER_PHONE_CALLS
                    ) != PackageManager.PERMISSION_GRANTED
                ) return
                telecomManager.endCall()
            } else {
                telephony.endCall()
            }
        } catch (e: SecurityException) {
            Timber.w(e)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    protected fun scheduleServiceRestart(intent: Intent, requestCode: Int) {
        val restartIntent =
            PendingIntent.getService(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        // ELAPSED_REALTIME does not wake the device. The service restarts about 2000 ms later,
        // once, because of FLAG_ONE_SHOT. requestCode keeps pending intents apart.
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + 2000,
            restartIntent
        )
    }

    override fun onBind(intent: Intent) = binder

    override fun onCreate() {
        Timber.d("onCreate")
        // The service is started with startForegroundService, so it must promote itself to the
        // foreground promptly.
        startForeground(notificationId, notificationHelper.buildNotification())
        // Registered once for the service's life, so each broadcast is handled once.
        registerReceiver(phoneStateReceiver, IntentFilter(ACTION_PHONE_STATE))
    }

    override fun onDestroy() {
        // Stops the coroutines launched in this service's scope.
        coroutineContext.cancel()
        unregisterReceiver(phoneStateReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return Service.START_STICKY
    }

    /**
     * Tracks the broadcasts received for one phone state.
     *
     * @property count              Number of received broadcasts of a specific state
     * @property numberHasBeenFound Whether a broadcasted intent had the phone number attached
     */
    private data class BroadcastState(var count: Int, var numberHasBeenFound: Boolean)

    inner class LocalBinder : Binder()

    companion object {
        private const val ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE"
    }
}
