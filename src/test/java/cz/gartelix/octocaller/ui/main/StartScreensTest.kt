/*
 * Runs the app's start path under Robolectric against a replacement server shared by the whole
 * class. It covers a first start sent to the tutorial, the tutorial walked through to the main
 * screen, and the home tab's count of reported numbers. It also covers the login prompt's
 * schedule, the home animation after the tab is rebuilt, and the rate-us link. There is no
 * @Before: each test calls grantPermissions and signInAnonymously only if it needs them, and the
 * first test calls neither. Screens fill in asynchronously, so every step waits with runUntil for
 * a view, fragment or started intent before it acts.
 */
package cz.gartelix.octocaller.ui.main

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.callblock.domain.AnonymousRegisterAction
import app.repository.NetworkApi
import app.repository.PreferencesStore
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.network.models.Feedback
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.runUntil
import cz.gartelix.octocaller.startReplacementServer
import cz.gartelix.octocaller.stopReplacementServer
import cz.gartelix.octocaller.ui.main.fragments.MainFragment
import cz.gartelix.octocaller.ui.tutorial.TutorialActivity
import cz.gartelix.octocaller.ui.tutorial.fragments.PermissionFragment
import cz.gartelix.octocaller.ui.view.dialog.LoginDialog
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import stubs.server.ReplacementServer

/** The screens the app opens on, against the replacement server on localhost. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startReplacementServer() }

        @AfterClass @JvmStatic
        fun stopServer() = stopReplacementServer(server)
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Peeking leaves the intent queued, so it can be read more than once, as the first test does.
     */
    private fun Activity.nextStarted(): Intent? = shadowOf(this).peekNextStartedActivity()

    /**
     * These are the same permission and overlay grants the other screen tests make in their setup.
     */
    private fun grantPermissions() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS
        )
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** What finishing the tutorial does: the device signs in anonymously. */
    private fun signInAnonymously() = runBlocking {
        assertTrue(GlobalContext.get().get<AnonymousRegisterAction>().registerAnonymously() is Success)
    }

    /**
     * Returns only once the tab bar is shown, so callers can use tabs and dialogs at once.
     */
    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { main.findViewById<View>(R.id.tabLayout)!!.isShown }
        return main
    }

    @Test
    fun aFirstStartShowsTheTutorial() {
        // Nothing is granted and no one is signed in before this start.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until MainActivity has queued an intent. The test then expects the tutorial to be
        // started and MainActivity to be finishing.
        runUntil { main.nextStarted() != null }

        assertEquals(TutorialActivity::class.java.name, main.nextStarted()!!.component!!.className)
        assertTrue(main.isFinishing)
        // The tutorial is built from the queued intent and must open on its first page.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, main.nextStarted()).setup().get()
        runUntil { tutorial.findViewById<View>(R.id.nextButton)?.isShown == true }
        assertEquals(0, tutorial.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
    }

    @Test
    fun goingThroughTheTutorialWithThePermissionsGrantedReachesTheMainScreenWithItsFourTabs() {
        grantPermissions()
        // The count is taken before the tutorial, so the check at the end shows exactly one new
        // device.
        val devices = server.deviceCount()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        // Next on the first two pages, then the permissions' button on the last one.
        for (button in listOf(R.id.nextButton, R.id.button_3, R.id.grantButton)) {
            // Each button is awaited because the page holding it is shown asynchronously.
            runUntil { tutorial.findViewById<View>(button)?.isShown == true }
            tutorial.findViewById<View>(button)!!.performClick()
        }
        // Robolectric reports this window's visibility as GONE, so its animations wait; on a device
        // the window shows, and the grant animation plays to its end.
        tutorial.supportFragmentManager.fragments.filterIsInstance<PermissionFragment>().single()
            .requireView().findViewById<View>(R.id.animationView)!!.onVisibilityAggregated(true)
        // Waits for the tutorial to queue the start of its next screen.
        runUntil { tutorial.nextStarted() != null }

        // The main screen is built from the tutorial's intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, tutorial.nextStarted()).setup().get()
        runUntil { main.findViewById<View>(R.id.tabLayout)!!.isShown }
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        // The tab order is fixed, so the other tests open Home by index 0 and Settings by index 3.
        assertEquals(
            listOf("Home", "Blacklist", "Call log", "Settings"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // Going through the tutorial registers exactly one device on the server.
        assertEquals(devices + 1, server.deviceCount())
    }

    @Test
    fun theHomeTabShowsTheCountOfNumbersThatTheServerReports() {
        grantPermissions()
        signInAnonymously()
        val network = GlobalContext.get().get<NetworkApi>()
        // The token from the anonymous sign-in is what reportNumber needs.
        val token = runBlocking { GlobalContext.get().get<PreferencesStore>().getAccessToken()!! }
        // Three numbers reported by the community, one of them twice.
        for (number in listOf("+420777123456", "+420602111222", "+420602111222", "+420731000999")) {
            runBlocking { network.reportNumber(token, Feedback("", null, 1, "cs"), number, "", "SCAM") }
        }

        val main = startMain()

        val count = main.findViewById<TextView>(R.id.databaseCount)!!
        // Four reports cover three distinct numbers, so the expected count is 3: a number reported
        // twice counts once.
        runUntil { count.text.toString() == app.getString(R.string.main_screen_body, 3) }
    }

    @Test
    fun theLoginPromptAppearsEveryThirdStartForAUserWhoIsNotLoggedIn() {
        grantPermissions()
        signInAnonymously()

        // The first two starts show no prompt. The third start, below, must show it.
        repeat(2) {
            val main = startMain()
            assertNull(main.supportFragmentManager.findFragmentByTag(LoginDialog.tag))
        }
        // The controller is kept so the third start can be recreated.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The prompt is added asynchronously, so the test polls for its tag.
        runUntil { main.supportFragmentManager.findFragmentByTag(LoginDialog.tag) != null }

        val dialog = (main.supportFragmentManager.findFragmentByTag(LoginDialog.tag) as DialogFragment).dialog!!
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<View>(R.id.primary_button)!!.isShown)

        // Turned, the screen is built again and shows the prompt anew, with its login callback.
        controller.recreate()
        // The cast fails the test if a fragment other than a LoginDialog holds the tag.
        assertTrue((controller.get().supportFragmentManager.findFragmentByTag(LoginDialog.tag) as LoginDialog).dialog!!.isShowing)
    }

    @Test
    fun theHomeTabPlaysItsAnimationAgainWhenTheTabsComeBackAndRatesTheAppOnTheWebWithoutAStoreApp() {
        grantPermissions()
        signInAnonymously()
        val main = startMain()
        // Looked up again on each call, because the home view is replaced when the tab is rebuilt,
        // and a kept reference would be the destroyed view.
        fun home() = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().requireView()

        // Two tabs away the home tab's view is destroyed; coming back builds it again.
        val pager = main.findViewById<ViewPager>(R.id.viewPager)!!
        // Jumps straight to the last tab, without smooth scrolling.
        pager.setCurrentItem(3, false)
        // Every MainFragment must have lost its view before the test returns to the home tab.
        runUntil { main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().all { it.view == null } }
        pager.setCurrentItem(0, false)
        // Shown as on a device (Robolectric reports the window as GONE), the animation has played.
        runUntil { home().findViewById<LottieAnimationView>(R.id.animationView)!!.run { onVisibilityAggregated(true); progress > 0f } }

        // The web form of the store link is built for the app's package. Only a browser entry is
        // registered to resolve it.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.url_google_play, "cz.gartelix.octocaller")))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // With activity checks on, starting an intent that nothing resolves fails. So the app must
        // start exactly the intent the browser handles.
        shadowOf(app).checkActivities(true)
        home().findViewById<View>(R.id.rateUs)!!.performClick()
        // The started intent's URI must equal the web link.
        assertEquals(web.data, shadowOf(main).nextStartedActivity.data)
    }
}
