/*
 * Screens incoming calls. On a ringing event it saves the ringer volume, records the number and
 * looks it up through NumberInfoSource; it then either ends the call, or shows an overlay widget,
 * silencing the ringtone first when the result asks for it. When the last ringing number goes
 * idle, it dismisses the widget, restores any silenced volume and may open NumberDetailActivity.
 * widget, pendingCall and pendingRingtone carry state from the ringing phase to the idle phase.
 */
package cz.gartelix.octocaller.services

import android.content.Intent
import android.telephony.TelephonyManager
import cz.gartelix.core.Failure
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.services.BaseCallInformationService
import cz.gartelix.core.aPresentation.ui.BaseWidget
import cz.gartelix.core.dFramework.database.models.LogType
import cz.gartelix.core.dFramework.network.exceptions.DisconnectedException
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.numberDetail.NumberDetailActivity
import app.callblock.domain.NumberInfoSource
import kotlinx.coroutines.launch
import app.model.CallAction
import app.model.NumberCategory
import org.koin.android.ext.android.inject
import app.call.CallScreeningResult
import timber.log.Timber
import app.android.showToast
import app.android.startActivityFromService
import app.callwidget.BaseCallWidget
import app.callwidget.CallWidget
import app.callwidget.HiddenCallWidget

class OctoCallInformationService : BaseCallInformationService(4763) {

    private val callRepository by inject<NumberInfoSource>()

    private var widget: BaseCallWidget? = null
    /**
     * Set only for lookups that are not blocked and cleared after each call; it decides whether a
     * detail screen opens.
     */
    private var pendingCall: CallScreeningResult? = null
    /**
     * Ringer state saved before silencing, kept so the idle path can restore it; it is null when
     * the ringtone was left on.
     */
    private var pendingRingtone: Pair<Boolean, Int>? = null

    /**
     * Holds each number's recorded call state; only ringing is stored, and the idle handler
     * removes the entry.
     */
    private val numbersByState = HashMap<String, String>()

    private fun showPendingCallDetails() {
        // Dismisses the overlay first, so it is already gone when any detail screen is started.
        clearWidget(true)

        pendingRingtone?.let { restoreVolume(it) }
        pendingRingtone = null

        pendingCall?.let {
            // Opens details only for calls that were not hidden, not SIM contacts and not blocked,
            // and only when a formatted number exists.
            if (it.category != NumberCategory.HIDDEN && it.category != NumberCategory.SIM &&
                    it.action != CallAction.BLOCK) {
                it.formattedNumber?.let { number ->
                    startActivityFromService(NumberDetailActivity::class.java,
                            NumberDetailActivity.createArguments(number, false, true)
                    )
                }
            }
        }

        pendingCall = null
    }

    private suspend fun loadCallInformation(number: String) {
        when (val result = callRepository.lookupInfo(number)) {
            is Success -> {
                val callResult = result.value

                when (callResult.action) {
                    CallAction.BLOCK -> {
                        // A blocked call ends at once; no widget is shown and pendingCall is not
                        // set, so no detail screen follows.
                        endCall()
                    }
                    else -> {
                        if (callResult.action == CallAction.TURN_OFF_RINGTONE) {
                            // silence the ringtone for this call
                            pendingRingtone = savedRingerState
                            restoreVolume(Pair(true, -100))
                        }
                        pendingCall = callResult
                        showCallWidget(callResult = callResult)
                    }
                }
            }
            is Failure -> {
                val ex = result.exception
                Timber.w(ex)
                // A failed lookup is only logged, so the call rings with no widget and nothing
                // pending.
                if (ex is DisconnectedException) logToDatabase(LogType.OFFLINE, "Incoming call - device is offline")
            }
        }
    }

    private fun clearWidget(log: Boolean) {
        if (log) logToDatabase(LogType.WIDGET, "Clear widget")

        widget?.dismiss()
        widget = null
    }

    private fun showCallWidget(callResult: CallScreeningResult) {
        // Dismisses any earlier widget without logging, so two overlays never stack.
        clearWidget(false)
        try {
            widget = if (callResult.category == NumberCategory.HIDDEN) {
                logToDatabase(LogType.WIDGET, "Create hidden call widget")
                HiddenCallWidget(this@OctoCallInformationService)
            } else {
                logToDatabase(LogType.WIDGET, "Create call widget")
                CallWidget(this@OctoCallInformationService)
            }

            widget?.widgetLifecycle = object : BaseWidget.WidgetLifecycle {}

            widget?.onCallStarted(callResult)
        } catch (ex: Exception) {
            Timber.w(ex)
            // If creating or starting the widget fails, a toast naming the app is shown;
            // pendingCall stays set, so details can still open after the call.
            showToast(getString(R.string.error_not_supported, getString(R.string.app_name)))
        }
    }

    override fun onCallStateChanged(intent: Intent, state: String) {
        launch {
            // A missing number becomes an empty string, which still serves as a key in
            // numbersByState.
            val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: ""

            when (state) {
                TelephonyManager.EXTRA_STATE_RINGING -> {
                    logToDatabase(LogType.WIDGET, "Incoming call")

                    saveVolume()
                    // The ringing state is recorded before the lookup, so an idle event that comes
                    // while the lookup runs still finds and clears it.
                    numbersByState[number] = state
                    loadCallInformation(number)
                }
                TelephonyManager.EXTRA_STATE_IDLE -> {
                    val numberState = numbersByState.remove(number)

                    // Acts only if this number was ringing and no other number is still recorded.
                    // For example, with two ringing numbers the first idle event is ignored and
                    // the second triggers the details.
                    if (numbersByState.isEmpty() && numberState == TelephonyManager.EXTRA_STATE_RINGING) {
                        logToDatabase(LogType.WIDGET, "Call ended")

                        showPendingCallDetails()
                    }
                }
            }
        }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        val restartIntent = Intent(applicationContext, OctoCallInformationService::class.java).apply { setPackage(packageName) }
        // When the task is removed, schedules a restart with an intent limited to this package,
        // passing the same number the constructor uses.
        this.scheduleServiceRestart(restartIntent, 4763)
    }
}
