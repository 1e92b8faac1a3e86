/*
 * Tests the settings tab, the contact form it opens and the donation screen opened from the home
 * tab. Each test starts as a user past the tutorial, signed in anonymously on a replacement server
 * shared by the class. startFreshWork runs in each setup and stopFreshWork after each test. Tests
 * open MainActivity at a tab index and reach the preference list inside SettingsFragment by
 * polling. They tap rows and views as a user would, and follow started screens through next(),
 * which pops the intent and builds that activity. Results are read from a Koin-provided source,
 * toasts, view state and the feedback recorded by the server.
 */
package cz.gartelix.octocaller.ui.main.fragments

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import app.callblock.domain.NumberInfoSource
import app.callblock.domain.AnonymousRegisterAction
import app.model.CallAction
import app.model.NumberCategory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import cz.gartelix.core.Success
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.runUntil
import cz.gartelix.octocaller.startFreshWork
import cz.gartelix.octocaller.startReplacementServer
import cz.gartelix.octocaller.stopFreshWork
import cz.gartelix.octocaller.stopReplacementServer
import cz.gartelix.octocaller.ui.contact.ContactActivity
import cz.gartelix.octocaller.ui.donate.DonateActivity
import cz.gartelix.octocaller.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubs.server.ReplacementServer

/** The settings tab, the contact form it opens and the donation screen the home tab opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsContactDonateTest {

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startReplacementServer() }

        @AfterClass @JvmStatic
        fun stopServer() = stopReplacementServer(server)
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A user past the tutorial, signed in anonymously on the server. */
    @Before
    fun userPastTheTutorial() {
        // These are the same grants the other screen tests make before the main screen shows its
        // tabs.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS
        )
        ShadowSettings.setCanDrawOverlays(true)
        // Paired with stopWork, which ends it after every test.
        startFreshWork(app)
        // Setup fails unless the anonymous sign-in returns Success.
        runBlocking { assertTrue(GlobalContext.get().get<AnonymousRegisterAction>().registerAnonymously() is Success) }
    }

    @After
    fun stopWork() = stopFreshWork()

    /**
     * Waits for the tab bar before selecting. Callers must wait for the chosen tab's content
     * themselves.
     */
    private fun openTab(index: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { main.requireViewById<View>(R.id.tabLayout).isShown }
        main.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        return main
    }

    /**
     * The preference screen is a child fragment of SettingsFragment. first throws if no
     * SettingsFragment is attached.
     */
    private fun settingsScreen(main: MainActivity): PreferenceFragmentCompat {
        val settings = main.supportFragmentManager.fragments.first { it is SettingsFragment }
        lateinit var screen: Fragment
        // screen is assigned during the poll and read only after the poll has seen a resumed
        // child, so it is set by then.
        runUntil { settings.childFragmentManager.fragments.firstOrNull()?.also { screen = it }?.isResumed == true }
        return screen as PreferenceFragmentCompat
    }

    /** Scrolls to the settings row with this key and taps it, as the user does. */
    private fun PreferenceFragmentCompat.tapRow(key: String) {
        // The list holds only the rows on screen, so the row is scrolled into view and then looked
        // for among the children.
        scrollToPreference(key)
        val rows = listView
        val title = findPreference<Preference>(key)!!.title
        // Rows are matched by their title text and gathered again on each call, since scrolling
        // rebinds the children.
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(android.R.id.title)?.text == title }
        runUntil { row() != null }
        row()!!.performClick()
    }

    /**
     * Pops the next started intent, checks that its target is type, then builds that activity from
     * the same intent.
     */
    private fun <T : Activity> Activity.next(type: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Returns the action and category that NumberInfoSource decides for the number passed in. The
     * cast fails the test on a result that is not a Success.
     */
    private fun hiddenCallDecision() = runBlocking {
        (GlobalContext.get().get<NumberInfoSource>().lookupInfo("") as Success).value.let { it.action to it.category }
    }

    @Test
    fun turningHiddenNumberBlockingOnInSettingsBlocksHiddenCalls() {
        // Before the tap, hidden calls are only identified.
        assertEquals(CallAction.IDENTIFY to NumberCategory.HIDDEN, hiddenCallDecision())

        // One tap on the hidden-number row must change the action to BLOCK and keep the category
        // HIDDEN.
        settingsScreen(openTab(3)).tapRow(app.getString(R.string.settings_hidden_key))

        assertEquals(CallAction.BLOCK to NumberCategory.HIDDEN, hiddenCallDecision())
    }

    @Test
    fun theContactFormRefusesAnIncompleteFormAndSendsACompleteOneToTheServer() {
        val main = openTab(3)
        settingsScreen(main).tapRow("contact_us")
        val contact = main.next(ContactActivity::class.java)
        val email = contact.requireViewById<TextInputEditText>(R.id.emailInput)
        val message = contact.requireViewById<TextInputEditText>(R.id.passwordInput)
        // Each send idles the main looper, so the toast or field error exists before it is
        // checked.
        fun send() = contact.requireViewById<View>(R.id.submitButton).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

        // No topic is picked yet, so a valid address and message still bring the topic toast.
        email.setText("ann@example.com")
        message.setText("Numbers from abroad are not blocked.")
        send()
        assertEquals(app.getString(R.string.contact_topics_select_topic_empty), ShadowToast.getTextOfLatestToast())

        // With a topic picked, an address that has no dot after the @ puts the error on the email
        // field itself.
        contact.requireViewById<Spinner>(R.id.countrySpinner).setSelection(4)
        email.setText("ann@example")
        send()
        assertEquals(app.getString(R.string.invalid_email), email.error)

        email.setText("ann@example.com")
        // A valid address with an empty message brings the empty-message toast.
        message.setText("")
        send()
        assertEquals(app.getString(R.string.empty_message), ShadowToast.getTextOfLatestToast())

        message.setText("Numbers from abroad are not blocked.")
        // With every field valid, the form shows the sent toast and finishes. The server receives
        // the feedback asynchronously, hence the poll.
        send()
        assertEquals(app.getString(R.string.message_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(contact.isFinishing)
        runUntil { server.feedback().isNotEmpty() }
        val sent = server.feedback().single().parts()
        // The spinner's position 4 must reach the server as subjectId "4", next to the typed email
        // and message.
        assertEquals(listOf("4", "ann@example.com", "Numbers from abroad are not blocked."),
            listOf(sent["subjectId"], sent["email"], sent["message"]))
    }

    @Test
    fun theContactFormShowsAnUpButtonThatStandsOutFromItsToolbarAndClosesTheForm() {
        val main = openTab(3)
        settingsScreen(main).tapRow("contact_us")
        val contact = main.next(ContactActivity::class.java)
        val toolbar = contact.requireViewById<Toolbar>(R.id.toolbar)
        // The up button is the toolbar child whose drawable is the very navigationIcon object.
        // single fails if there is none or more than one.
        val up = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .single { it is ImageButton && it.drawable === toolbar.navigationIcon }
        // The toolbar has no background of its own: it stands on the screen's.
        val screen = TypedValue().also { contact.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data

        assertTrue(up.isShown)
        // The icon must be a GradientDrawable whose fill differs from the theme's background
        // color. The cast fails for any other drawable type.
        assertNotEquals(screen, (toolbar.navigationIcon as GradientDrawable).color!!.defaultColor)
        // Tapping up must finish the form.
        up.performClick()
        assertTrue(contact.isFinishing)
    }

    @Test
    fun theDonationScreenShowsThatPaymentsAreUnavailableAndOffersNothingToBuy() {
        // Index 0 is the home tab, which holds the donate button.
        val main = openTab(0)
        main.requireViewById<View>(R.id.donate).performClick()
        val donate = main.next(DonateActivity::class.java)

        // Waits until the message is shown, since the screen settles its state asynchronously.
        runUntil { donate.requireViewById<View>(R.id.messageText).isShown }
        assertEquals(app.getString(R.string.donate_title), donate.supportActionBar!!.title)
        assertEquals(app.getString(R.string.donate_unavailable), donate.requireViewById<TextView>(R.id.messageText).text.toString())
        // Neither the button row nor the helper text may be shown.
        assertFalse(donate.requireViewById<View>(R.id.buttonRow).isShown)
        assertFalse(donate.requireViewById<View>(R.id.helperText).isShown)
        // No ad loads: the screen settles (it does not reload the ad without end) and the ad
        // button shows nothing.
        shadowOf(Looper.getMainLooper()).idle()
        // A tap on the ad button, with no ad loaded, must leave the screen open.
        donate.requireViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(donate.isFinishing)
    }
}
