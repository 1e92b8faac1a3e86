/*
 * Walks the login, registration, password-reset, social sign-in and log-out screens in Robolectric
 * against the replacement server. It checks both the screens and what the server and
 * PreferencesStore hold afterwards. Before each test the app gets phone permissions and overlay
 * drawing, the Facebook init provider is set up, a fresh WorkManager is installed, and the device
 * registers anonymously, so every test starts from an anonymous session. Screens are driven by
 * filling EditTexts and clicking views, and runUntil idles the main looper until the expected
 * activity, view or dialog appears. nextStarted takes each started intent and checks its target
 * class before the next screen is built from it.
 */
package cz.gartelix.octocaller.ui.auth

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import app.callblock.domain.LoginUseCase
import app.callblock.domain.AnonymousRegisterAction
import app.repository.NetworkApi
import app.repository.PreferencesStore
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.FacebookLoginStandIn
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM
import cz.gartelix.core.cData.models.SignInOption
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.runUntil
import cz.gartelix.octocaller.startFreshWork
import cz.gartelix.octocaller.startReplacementServer
import cz.gartelix.octocaller.stopFreshWork
import cz.gartelix.octocaller.stopReplacementServer
import cz.gartelix.octocaller.ui.main.MainActivity
import cz.gartelix.octocaller.ui.main.fragments.SettingsFragment
import cz.gartelix.octocaller.ui.view.dialog.LoginDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import stubs.signin.GoogleSignInStandIn

/** The account screens, from the login screen that the login prompt opens, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    companion object {
        /**
         * One server for the whole class, started before any test's application builds its network
         * layer.
         */
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startReplacementServer() }

        @AfterClass @JvmStatic
        fun stopServer() = stopReplacementServer(server)
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use resolves PreferencesStore from the current test's Koin graph instead
     * of keeping one from an earlier application.
     */
    private val preferences get() = GlobalContext.get().get<PreferencesStore>()

    /** A user past the tutorial, signed in anonymously on the server. */
    @Before
    fun userPastTheTutorial() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS
        )
        // Lets the app draw overlays without sending the user to a system settings screen.
        ShadowSettings.setCanDrawOverlays(true)
        // What the system runs at the app's start and Robolectric leaves out: the Facebook SDK's init provider.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Installed before the anonymous registration below and removed by stopWork after each
        // test.
        startFreshWork(app)
        // The anonymous sign-up must succeed, so every test starts with a stored device id and
        // access token.
        runBlocking { assertTrue(GlobalContext.get().get<AnonymousRegisterAction>().registerAnonymously() is Success) }
    }

    @After
    fun stopWork() = stopFreshWork()

    /** An account the server knows, made from this device without signing the app in. */
    private fun knownUser(email: String, password: String) = runBlocking {
        val device = preferences.getDeviceUuid()!! // the stored device id
        // signUp goes straight through NetworkApi, so the server knows the account while the app's
        // stored session stays anonymous.
        assertTrue(GlobalContext.get().get<NetworkApi>().signUp(device, email, password) is Success)
    }

    private fun signInOption() = runBlocking { preferences.getSignInOption() }

    /** The intent the login prompt's button starts; the prompt comes on the third start, so two are counted. */
    private fun promptedLogin(): Intent {
        preferences.setAppOpenCount(2) // the stored count of starts
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog fragment is added asynchronously, so the test waits first for its tag and
        // then for the button to be shown before clicking it.
        runUntil { main.supportFragmentManager.findFragmentByTag(LoginDialog.tag) != null }
        val dialog = (main.supportFragmentManager.findFragmentByTag(LoginDialog.tag) as DialogFragment).dialog!!
        runUntil { dialog.findViewById<View>(R.id.primary_button)?.isShown == true }
        dialog.findViewById<View>(R.id.primary_button)!!.performClick()
        // The click must start LoginActivity, and this intent is what loginScreen builds the
        // screen from.
        return main.nextStarted(LoginActivity::class.java)
    }

    /**
     * By default each call walks through the prompt again. Passing an intent reuses one already
     * captured, as the social login test does for two screens.
     */
    private fun loginScreen(intent: Intent = promptedLogin()) =
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

    /**
     * Sets the text of each EditText named by id; requireViewById throws if an id is missing.
     */
    private fun Activity.fill(vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> requireViewById<EditText>(id).setText(text) }

    private fun Activity.tap(id: Int) = requireViewById<View>(id).performClick()

    /** Waits for the next screen this one starts and checks that it is a [type]. */
    private fun Activity.nextStarted(type: Class<*>): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is kept in next
        // once seen; otherwise later passes of the loop would read null.
        runUntil { (next ?: shadowOf(this).nextStartedActivity.also { next = it }) != null }
        // Compares class names, so a different screen fails with both names shown.
        assertEquals(type.name, next!!.component!!.className)
        return next!!
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndTheRightOneReachesTheSuccessScreenAndStoresTheSession() {
        knownUser("ann@example.com", "secret-pw")
        // Kept to show that the later login replaces the anonymous token.
        val anonymousToken = runBlocking { preferences.getAccessToken() } // the stored access token
        val login = loginScreen()

        login.fill(R.id.formEmailInput to "ann@example.com", R.id.formPasswordInput to "wrong-pw")
        // The wrong password reaches the server, and its refusal shows in errorText as string
        // resource g.
        login.tap(R.id.formFirstButton)
        val error = login.requireViewById<TextView>(R.id.errorText)
        runUntil { error.isShown }
        assertEquals(app.getString(cz.gartelix.core.R.string.g), error.text.toString())

        login.fill(R.id.formPasswordInput to "secret-pw")
        // The right password starts AuthSuccessActivity, titled with resource i. The error is
        // hidden again, the stored option is EMAIL, and the access token differs from the
        // anonymous one.
        login.tap(R.id.formFirstButton)
        val success = Robolectric.buildActivity(AuthSuccessActivity::class.java, login.nextStarted(AuthSuccessActivity::class.java)).setup().get()
        assertEquals(app.getString(cz.gartelix.core.R.string.i), success.supportActionBar!!.title)
        assertFalse(error.isShown)
        assertEquals(SignInOption.EMAIL, signInOption())
        assertTrue(runBlocking { preferences.getAccessToken() } != anonymousToken)
    }

    @Test
    fun anEmptyOrMalformedEmailIsRefusedBeforeAnyCall() {
        val login = loginScreen()
        // Fetches the same activity's view model to check that no login state was posted.
        val vm = ViewModelProvider(login)[LoginVM::class.java]
        // An empty string and a string with no @ each give the co_email_invalid error on
        // emailLayout, the login state stays null, and no screen starts, so validation stops the
        // form before any server call.
        for (email in listOf("", "ann.example.com")) {
            login.fill(R.id.formEmailInput to email, R.id.formPasswordInput to "secret-pw")
            login.tap(R.id.formFirstButton)
            // Idling 500 ms lets any posted validation or login work run before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(app.getString(R.string.co_email_invalid), login.requireViewById<TextInputLayout>(R.id.emailLayout).error)
            assertNull(vm.loginStateData().value)
        }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun registersByEmailAndResetsThatAddressPassword() {
        val login = loginScreen()
        // formHelper starts the reset screen and formLinkText the registration screen. Both
        // intents are taken before either screen is built.
        login.tap(R.id.formHelper)
        val resetIntent = login.nextStarted(ResetPasswordActivity::class.java)
        login.tap(R.id.formLinkText)
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, login.nextStarted(RegistrationActivity::class.java)).setup().get()
        // The server's user count before registering, so that exactly one new user can be checked.
        val users = server.userCount()
        // firstNameInput gets the email, and lastNameInput and roleInput each get the password.
        // Tapping cancelAccountButton then submits and leads to AuthSuccessActivity.
        registration.fill(R.id.firstNameInput to "bob@example.com", R.id.lastNameInput to "secret-pw", R.id.roleInput to "secret-pw")
        registration.tap(R.id.cancelAccountButton)
        registration.nextStarted(AuthSuccessActivity::class.java)
        assertEquals(users + 1, server.userCount())
        assertEquals(SignInOption.EMAIL, signInOption())

        // Built from the intent captured earlier. Afterwards the server holds exactly one reset,
        // for the newly registered address.
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, resetIntent).setup().get()
        reset.fill(R.id.input_text to "bob@example.com")
        reset.tap(R.id.button)
        reset.nextStarted(AuthSuccessActivity::class.java)
        assertEquals(listOf("bob@example.com"), server.passwordResets().map { it.username() })
    }

    @Test
    fun logsInWithGoogleAndWithFacebookAsFarAsTheBackend() {
        // One prompted intent serves both login screens, so the prompt is walked through only
        // once.
        val prompted = promptedLogin()
        val users = server.userCount()
        val google = loginScreen(prompted)
        google.tap(R.id.formThirdButton)
        // The started intent is answered with GoogleSignInStandIn's result code and token, which
        // plays the sign-in screen's result back into the login screen.
        val picker = shadowOf(google).nextStartedActivity // the Google sign-in screen
        shadowOf(google).receiveResult(picker, GoogleSignInStandIn.RESULT_CODE, GoogleSignInStandIn.answer("google-id-token"))
        google.nextStarted(AuthSuccessActivity::class.java)
        assertEquals(SignInOption.GOOGLE, signInOption())

        val facebook = loginScreen(prompted)
        facebook.tap(R.id.formSecondButton)
        val started = shadowOf(facebook).nextStartedActivity // the Facebook login screen
        // FacebookLoginStandIn builds its answer from the started intent and the token.
        shadowOf(facebook).receiveResult(started, FacebookLoginStandIn.RESULT_CODE, FacebookLoginStandIn.answer(started, "facebook-token"))
        facebook.nextStarted(AuthSuccessActivity::class.java)
        assertEquals(SignInOption.FACEBOOK, signInOption())
        // Each social login creates a server user, so there are two more than before.
        assertEquals(users + 2, server.userCount())
    }

    @Test
    fun loggingOutFromSettingsClearsTheSession() {
        knownUser("cy@example.com", "secret-pw")
        // Logging in through LoginUseCase makes the session an email one before MainActivity
        // starts, which is what makes the log-out preference visible.
        runBlocking { assertTrue(GlobalContext.get().get<LoginUseCase>().login(LoginUseCase.LoginInput("cy@example.com", "secret-pw")) is Success) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { main.requireViewById<View>(R.id.tabLayout).isShown }
        // Tab 3 shows SettingsFragment, whose child fragment manager holds the
        // PreferenceFragmentCompat. The test waits for that fragment to resume.
        main.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        val settings = main.supportFragmentManager.fragments.first { it is SettingsFragment }.childFragmentManager
        runUntil { settings.fragments.firstOrNull()?.isResumed == true }
        val preferenceScreen = settings.fragments.first() as PreferenceFragmentCompat
        val logOut = preferenceScreen.findPreference<Preference>("log_out")!!
        runUntil { logOut.isVisible }
        // Scrolling lays out the log_out row. row() then finds the child view whose title matches
        // the preference's, which exists only once laid out.
        preferenceScreen.scrollToPreference(logOut)
        val rows = preferenceScreen.listView
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(android.R.id.title)?.text == logOut.title }
        runUntil { row() != null }
        row()!!.performClick()
        lateinit var confirm: DialogFragment
        // The confirmation is a DialogFragment in the preference screen's child fragment manager.
        // confirm is set inside the wait once it is found, then its positive button is clicked.
        runUntil { (preferenceScreen.childFragmentManager.fragments.firstOrNull { it is DialogFragment } as DialogFragment?)?.also { confirm = it } != null }
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Log-out is done when the success toast shows. The log-out preference is then hidden, and
        // the stored option is back to ANONYMOUS.
        runUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.preference_screen_successful_log_out_message) }
        assertFalse(logOut.isVisible)
        assertEquals(SignInOption.ANONYMOUS, signInOption())
    }
}
