/*
 * Drives the do-not-disturb and search-number screens under Robolectric, opening each one the way
 * the home tab opens it. It then checks what ends up in the LocalDataSource and on the replacement
 * server. One server runs for the whole class. Before each test, start() sets a Czech SIM, grants
 * the phone permissions, allows overlays and registers anonymously. Storage and loading happen off
 * the test thread, so every wait polls with runUntil for a view or stored state. Time ranges go
 * through pickRange, which expects the range dialog to be open already.
 */
package cz.gartelix.octocaller.ui.doNotDisturb

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.callblock.domain.AnonymousRegisterAction
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import cz.gartelix.core.dFramework.network.models.Feedback
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.runUntil
import cz.gartelix.octocaller.startReplacementServer
import cz.gartelix.octocaller.stopReplacementServer
import cz.gartelix.octocaller.ui.main.MainActivity
import cz.gartelix.octocaller.ui.numberDetail.NumberDetailActivity
import cz.gartelix.octocaller.ui.searchNumber.SearchNumberActivity
import cz.gartelix.octocaller.ui.view.timePicker.TimePickerAdapter
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** The home tab's do-not-disturb and search-number screens, on the Room database and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class DoNotDisturbAndSearchTest {

    /**
     * The server is shared by every test in the class: it starts once before the first test and
     * stops after the last.
     */
    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startReplacementServer() }

        @AfterClass @JvmStatic
        fun stopServer() = stopReplacementServer(server)
    }

    /**
     * Used for system services, permission grants and string lookups.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // The SIM country decides the search screen's default region, which the search test
        // expects to read +420.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("cz")
        // These are the same grants the start-screen tests make before the main screen shows its
        // tabs.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS
        )
        ShadowSettings.setCanDrawOverlays(true)
        // Registration must return Success, or setup fails here. It stores the access token that
        // the search test later reads with getAccessToken()!!.
        runBlocking { assertTrue(GlobalContext.get().get<AnonymousRegisterAction>().registerAnonymously() is Success) }
    }

    /**
     * Non-null lookups: a missing id fails right here with a NullPointerException rather than
     * later, on use.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /** The screen that a home-tab button opens, started as the app starts it. */
    private fun <A : Activity> openFromHome(button: Int, screen: Class<A>): A {
        // setup() takes MainActivity through create, start, resume and visible before the button
        // is looked for.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The safe call is needed because the button can be absent before the home tab is built.
        // Polling continues until it exists and is shown.
        runUntil { main.findViewById<View>(button)?.isShown == true }
        main.v<View>(button).performClick()
        // nextStartedActivity pops the intent MainActivity started. The screen is then built from
        // that same intent, so it gets the extras the app would give it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Reads the stored rules straight from the data source. The cast fails the test if the read is
     * not a Success.
     */
    private fun rules(): List<DoNotDisturb> =
        runBlocking { (GlobalContext.get().get<LocalDataSource>().getDoNotDisturbList() as Success).value }

    /** Sets the range in the open time-range dialog (from page, then to page) and confirms it. */
    private fun pickRange(screen: FragmentActivity, fromH: Int, fromM: Int, toH: Int, toM: Int) {
        // Idling lets the pending fragment transaction commit, so the dialog can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (screen.supportFragmentManager.findFragmentByTag("TimeRangePickerDialog") as DialogFragment).dialog!!
        val pager = dialog.findViewById<ViewPager>(R.id.pager)!!
        // The adapter gives one TimePicker per page: index 0 is the "from" page and index 1 is the
        // "to" page.
        val pickers = (pager.adapter as TimePickerAdapter).fragments.map { it.view as TimePicker }
        pickers[0].hour = fromH; pickers[0].minute = fromM
        dialog.findViewById<View>(R.id.container)!!.performClick() // to the "to" page
        assertEquals(1, pager.currentItem)
        pickers[1].hour = toH; pickers[1].minute = toM
        // A second tap on the same container, now on the last page, confirms the range.
        dialog.findViewById<View>(R.id.container)!!.performClick()
        // Idles again so the dismissal runs before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aRuleIsAddedForSomeDaysAndHoursSwitchedOffAndOnEditedAndDeleted() {
        val screen = openFromHome(R.id.doNotDisturb, DoNotDisturbActivity::class.java)
        val title = screen.v<TextView>(R.id.titleText)
        // With no rules stored, the title shows the empty text.
        runUntil { title.text.toString() == app.getString(R.string.do_not_disturb_empty) }

        // A new rule from 22:00 to 6:30, all days at first; then Sunday and Saturday off.
        screen.v<View>(R.id.fabButton).performClick()
        // The range crosses midnight, and the assertion below expects it stored exactly as
        // entered: from 22:00, to 6:30.
        pickRange(screen, 22, 0, 6, 30)
        val list = screen.v<RecyclerView>(R.id.itemList)
        // Waits on both the row and the stored rule, so later taps act on a rule that exists in
        // the database.
        runUntil { list.childCount == 1 && rules().size == 1 }
        assertEquals(app.getString(R.string.do_not_disturb_heading), title.text.toString())
        // This one row is reused for every later tap, so it stays bound to the same rule.
        val row = list.getChildAt(0)
        // Each tap is stored on its own coroutine: the next one waits for it, as a user's would.
        row.v<View>(R.id.toggleFive).performClick() // days[0], Sunday
        runUntil { !rules().single().days[0] }
        row.v<View>(R.id.toggleFour).performClick() // days[6], Saturday
        // The list is indexed Sunday (0) through Saturday (6), as the toggles' notes map. Only the
        // two tapped days end false.
        val weekdays = listOf(false, true, true, true, true, true, false)
        runUntil { rules().single().days.toList() == weekdays }
        // The active flag is turned into 1 or 0 so that one list compares all five values. A new
        // rule is expected to start active.
        rules().single().let { assertEquals(listOf(22, 0, 6, 30, 1), listOf(it.fromHour, it.fromMinute, it.toHour, it.toMinute, if (it.active) 1 else 0)) }

        // Off, then on again; the days stay.
        row.v<View>(R.id.notificationSwitch).performClick()
        runUntil { !rules().single().active }
        row.v<View>(R.id.notificationSwitch).performClick()
        runUntil { rules().single().active }
        // Switching off and on again leaves all seven day flags as they were.
        assertEquals(weekdays, rules().single().days.toList())

        // A new time range from the row's time: 8:15 to 17:45.
        row.v<View>(R.id.timeRange).performClick()
        pickRange(screen, 8, 15, 17, 45)
        // A changed fromHour is taken as the sign that the edit was stored. All four values and
        // the days are then checked.
        runUntil { rules().single().fromHour == 8 }
        rules().single().let {
            assertEquals(listOf(8, 15, 17, 45), listOf(it.fromHour, it.fromMinute, it.toHour, it.toMinute))
            assertEquals(weekdays, it.days.toList())
        }
        assertTrue(row.v<View>(R.id.timeRange).isEnabled)

        // The row's menu shows the delete button, which removes the rule.
        row.v<View>(R.id.toggleOne).performClick()
        row.v<View>(R.id.delete).performClick()
        // Both the list and the table must be empty before the title is checked.
        runUntil { list.childCount == 0 && rules().isEmpty() }
        assertEquals(app.getString(R.string.do_not_disturb_empty), title.text.toString())
    }

    @Test
    fun aRowReusedForAnotherRuleOrTheScreenTurnedWithItsTimeDialogOpenStoresNothing() {
        // Both rules are seeded before the screen starts, so the list loads them when it is
        // created.
        val local = GlobalContext.get().get<LocalDataSource>()
        runBlocking {
            // The first rule relies on the constructor's defaults for active and days. The second
            // is inactive, with weekdays only.
            assertTrue(local.addDoNotDisturb(DoNotDisturb(1L, 22, 0, 6, 30)) is Success)
            assertTrue(local.addDoNotDisturb(DoNotDisturb(2L, 8, 0, 9, 0, false, booleanArrayOf(false, true, true, true, true, true, false))) is Success)
        }
        // Every later check compares against this snapshot, to show that nothing was written.
        val stored = rules()
        // The controller is kept so the activity can be recreated later.
        val controller = Robolectric.buildActivity(DoNotDisturbActivity::class.java).setup()
        val list = controller.get().v<RecyclerView>(R.id.itemList)
        runUntil { list.childCount == 2 }

        // As the list does when it scrolls: the second rule's row is bound to the first rule.
        list.adapter!!.bindViewHolder(list.findViewHolderForAdapterPosition(0)!!, 1)
        // There is no state to wait for when nothing should change. Ten idles, each followed by a
        // 50 ms sleep (about half a second in all), give background writes time to land.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(stored, rules())

        // Turned with the time dialog open, the screen comes back without it: its callbacks are gone.
        list.findViewHolderForAdapterPosition(1)!!.itemView.v<View>(R.id.timeRange).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity, as a rotation does.
        controller.recreate()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("TimeRangePickerDialog"))
        assertEquals(stored, rules())
    }

    @Test
    fun aNumberSearchedWithItsRegionOpensItsDetailAndAnEmptyNumberIsRefused() {
        // The same number is later entered as region +421 plus the national part 905123456.
        val reported = "+421905123456"
        val token = runBlocking { GlobalContext.get().get<PreferencesStore>().getAccessToken()!! }
        // The number is reported twice, with the token from setup and category "SCAM". The
        // expected count is then read back from the server instead of being assumed.
        repeat(2) { runBlocking { GlobalContext.get().get<NetworkApi>().reportNumber(token, Feedback("", null, 1, "sk"), reported, "", "SCAM") } }
        val screen = openFromHome(R.id.searchNumber, SearchNumberActivity::class.java)
        val spinner = screen.v<TextView>(R.id.spinner)
        // The SIM's region comes from the country set in start().
        runUntil { spinner.text.toString() == "+420" } // the SIM's region

        // Without a number nothing is searched.
        screen.v<View>(R.id.action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.error_number_empty), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).peekNextStartedActivity())

        // Slovakia from the region picker, then the national number.
        spinner.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The region picker is taken to be the last fragment added. The cast fails if that
        // fragment is not a DialogFragment.
        val regions = (screen.supportFragmentManager.fragments.last() as DialogFragment).dialog!!
        regions.findViewById<EditText>(R.id.search)!!.setText("Slovakia")
        val rows = regions.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Filtering by the typed name must leave exactly one row.
        runUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        runUntil { spinner.text.toString() == "+421" }
        screen.v<EditText>(R.id.search_input).setText("905123456")
        screen.v<View>(R.id.action_button).performClick()

        // The search finishes asynchronously. Peeking leaves the intent in place for
        // nextStartedActivity to pop.
        runUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(NumberDetailActivity::class.java.name, intent.component!!.className)
        // The untyped getParcelable is deprecated on newer API levels, so its warning is
        // suppressed.
        @Suppress("DEPRECATION")
        val number = intent.extras!!.getParcelable<FormattedNumber>("formatted_number")!!
        // The detail screen must receive the entered parts: country code 421 and national number
        // 905123456.
        assertEquals(421 to 905123456L, number.countryCode to number.nationalNumber)
        val detail = Robolectric.buildActivity(NumberDetailActivity::class.java, intent).setup().get()
        val status = detail.v<TextView>(R.id.participantStatusText)
        // The expected text is built from zero comments and the server's own report count for this
        // number.
        runUntil { status.text.toString() == "0 comments, ${server.reportCount(reported)} reports" }
        // Reports sent with category "SCAM" are expected to show the scam title on the detail
        // screen.
        assertEquals(app.getString(R.string.detail_type_scam_title), detail.v<TextView>(R.id.customerNameText).text.toString())
    }
}
