/*
 * Checks how OctoCallInformationService handles ringing and idle phone states. It ends blacklisted
 * calls, and hidden ones once switched on, shows a CallWidget overlay for reported numbers, opens
 * the number's details after the call, and silences the ring stream under a Do Not Disturb rule.
 * Each test stores its data through Koin beans, then boots, which starts the service from the boot
 * receiver. It then sends phone-state broadcasts and waits in settle until the service's child
 * coroutines finish. The EndedCalls shadow counts TelecomManager.endCall, setUp zeroes that count,
 * and tearDown destroys the service and stops Koin.
 */
package cz.gartelix.octocaller.services

import android.Manifest.permission
import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.EXTRA_STATE_IDLE
import android.telephony.TelephonyManager.EXTRA_STATE_RINGING
import android.view.WindowManager
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.callblock.domain.AddBlacklistUseCase
import app.callblock.domain.FeedbackSubmitter
import app.callblock.domain.RegisterUseCase
import app.callwidget.CallWidget
import app.model.FeedbackSubmitWork
import cz.gartelix.core.R
import cz.gartelix.core.Success
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import cz.gartelix.core.dFramework.network.models.Feedback
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.octocaller.startReplacementServer
import cz.gartelix.octocaller.stopReplacementServer
import dialer.repository.DoNotDisturbRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTelecomManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.server.ReplacementServer

/**
 * Incoming calls through the service and the receiver as the manifest declares them: phone-state
 * broadcasts sent as the system sends them (one without the number, then one with it), on the
 * Room database and the replacement server on localhost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallInformationServiceTest.EndedCalls::class])
class CallInformationServiceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Null until boot builds the service, so tearDown destroys it only in tests that booted.
     */
    private var service: ServiceController<OctoCallInformationService>? = null

    @Before
    fun setUp() {
        // Sets the SIM country and grants the phone, call log, contacts and call permissions
        // before any test stores data or boots.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("cz")
        shadowOf(app).grantPermissions(permission.READ_PHONE_STATE, permission.READ_CALL_LOG,
            permission.READ_CONTACTS, permission.CALL_PHONE, permission.ANSWER_PHONE_CALLS)
        // The counter lives in the shadow's companion and outlives each test, so it is zeroed here
        // to keep earlier tests' counts out.
        EndedCalls.count = 0
    }

    @After
    fun tearDown() {
        service?.destroy()
        stopKoin()
    }

    /** Boots the device: the receiver asks for the service, which is then created and started twice. */
    private fun boot(): Intent {
        // Only the receiver handles the broadcast. Idling the main looper lets it ask for the
        // service, whose intent is then read back as the next started service.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        // Two start commands, ids 1 and 2, make the service handle a repeated start before any
        // call arrives.
        service = Robolectric.buildService(OctoCallInformationService::class.java, started)
            .create().startCommand(0, 1).startCommand(0, 2)
        return started
    }

    /**
     * Each state goes out twice, first without the number and then with it. With an empty number
     * both broadcasts lack the extra, which is how a hidden caller is sent.
     */
    private fun phoneState(state: String, number: String, settle: Boolean = true) {
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
        app.sendBroadcast(intent)
        app.sendBroadcast(Intent(intent).apply { if (number.isNotEmpty()) putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number) })
        // With settle false, the service's lookup is still running when the next broadcast is
        // sent.
        if (settle) settle()
    }

    /** Runs the main looper until the service's work (lookups on the database and the server) is done. */
    private fun settle() {
        // The do-while idles at least once even when no child job is active, and the 20 s deadline
        // keeps a stuck lookup from hanging the test.
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (service!!.get().coroutineContext[Job]!!.children.any { it.isActive } && System.currentTimeMillis() < deadline)
    }

    /**
     * Resolves a bean from the current application's Koin graph by its reified type.
     */
    private inline fun <reified T : Any> bean(): T = GlobalContext.get().get()

    /**
     * The views added to the window manager, which is where the CallWidget overlay appears.
     */
    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    @Test
    fun bootStartsTheServiceInTheForeground() {
        assertEquals(OctoCallInformationService::class.java.name, boot().component!!.className)
        // The booted service must be in the foreground under notification id 4763.
        assertEquals(4763, shadowOf(service!!.get()).lastForegroundNotificationId)
    }

    @Test
    fun blacklistedAndHiddenNumbersAreEndedOnce() = runBlocking {
        // National number 777123456 under code 420 is blacklisted as SPAM before boot. Its first
        // ring is ended, and the idle that follows does not end it again, leaving the count at 1.
        bean<AddBlacklistUseCase>().add(AddBlacklistUseCase.AddBlacklistInput(1L, 420, "777123456", NumberType.SPAM.code, "Pizza", "", false))
        boot()

        phoneState(EXTRA_STATE_RINGING, "+420777123456")
        phoneState(EXTRA_STATE_IDLE, "+420777123456")
        assertEquals(1, EndedCalls.count)

        // A hidden number is let through until its blocking is switched on.
        phoneState(EXTRA_STATE_RINGING, "")
        // With the key still unset, the hidden call is not ended and the count stays at 1.
        phoneState(EXTRA_STATE_IDLE, "")
        assertEquals(1, EndedCalls.count)
        // commit writes synchronously, so the next hidden ring sees the key true and is ended,
        // raising the count to 2. No overlay is left behind for ended calls.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.J), true).commit()
        phoneState(EXTRA_STATE_RINGING, "")
        assertEquals(2, EndedCalls.count)
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun aReportedNumberIsShownWhileItRingsAndItsDetailsOpenWhenTheCallEnds() = runBlocking {
        // Registering and then submitting SPAM feedback makes the server know the number as
        // reported before the service looks it up. Each cast to Success fails the test if its step
        // failed.
        bean<RegisterUseCase>().register(RegisterUseCase.RegisterInput("ann@example.com", "secret")) as Success<*>
        bean<FeedbackSubmitter>().submitFeedback(FeedbackSubmitWork(Feedback("calls at night", null, 1, ""), "+420606111222", NumberType.SPAM.code)) as Success<*>
        boot()

        phoneState(EXTRA_STATE_RINGING, "+420606111222")
        // single() requires exactly one overlay. Its number text shows the type label, its name
        // text shows the raw number, and no call is ended.
        val overlay = overlays().single() as CallWidget
        assertEquals("Spam", overlay.findViewById<TextView>(cz.gartelix.octocaller.R.id.numberText)!!.text.toString())
        assertEquals("+420606111222", overlay.findViewById<TextView>(cz.gartelix.octocaller.R.id.nameText)!!.text.toString())
        assertEquals(0, EndedCalls.count)

        // On idle the overlay is removed and NumberDetailActivity starts, with the parcelled
        // number under formatted_number and from_service true.
        phoneState(EXTRA_STATE_IDLE, "+420606111222")
        assertTrue(overlays().isEmpty())
        val details = shadowOf(app).nextStartedActivity
        assertEquals("cz.gartelix.octocaller.ui.numberDetail.NumberDetailActivity", details.component!!.className)
        assertEquals(606111222L, details.getParcelableExtra<FormattedNumber>("formatted_number")!!.nationalNumber)
        assertTrue(details.getBooleanExtra("from_service", false))
    }

    @Test
    fun aCallThatEndsWhileItsLookupRunsLetsTheNextCallsDetailsOpen() = runBlocking {
        bean<RegisterUseCase>().register(RegisterUseCase.RegisterInput("bob@example.com", "secret")) as Success<*>
        bean<FeedbackSubmitter>().submitFeedback(FeedbackSubmitWork(Feedback("calls at night", null, 1, ""), "+420606111333", NumberType.SPAM.code)) as Success<*>
        boot()

        // The first call ends before the server has answered its lookup.
        phoneState(EXTRA_STATE_RINGING, "+420602333444", settle = false)
        phoneState(EXTRA_STATE_IDLE, "+420602333444")
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // The next call's details still open, so the lookup left behind by the first call does not
        // block them.
        phoneState(EXTRA_STATE_RINGING, "+420606111333")
        phoneState(EXTRA_STATE_IDLE, "+420606111333")
        assertEquals(606111333L, shadowOf(app).nextStartedActivity.getParcelableExtra<FormattedNumber>("formatted_number")!!.nationalNumber)
    }

    @Test
    fun aCallInADoNotDisturbRuleRingsSilentlyAndTheRingVolumeComesBack() = runBlocking {
        // The rule with bounds 0, 0 and 23, 59 must cover the ring whatever the clock says. Ring
        // volume 5 is set before boot so that there is a value to bring back.
        bean<DoNotDisturbRepository>().addDndRule(DoNotDisturb(1L, 0, 0, 23, 59)) as Success<*>
        val audio = app.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        boot()

        phoneState(EXTRA_STATE_RINGING, "+420606111222")
        // Ringing drops the ring stream to 0, and idle restores the 5 set earlier.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING))
        phoneState(EXTRA_STATE_IDLE, "+420606111222")
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING))
    }

    companion object {
        /**
         * One server serves every test in the class. It is started before any test's application
         * builds its network layer.
         */
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startReplacementServer() }

        @AfterClass @JvmStatic
        fun stopServer() = stopReplacementServer(server)
    }

    /** Counts the calls the app ends through the telecom service. */
    @Implements(TelecomManager::class)
    class EndedCalls : ShadowTelecomManager() {
        /**
         * Replaces TelecomManager.endCall, counting each call and returning true as though the
         * call ended.
         */
        @Implementation
        override fun endCall(): Boolean {
            count++
            return true
        }

        companion object {
            /**
             * Kept in the companion, so the test reads the count that the shadow instance raised.
             */
            var count = 0
        }
    }
}
