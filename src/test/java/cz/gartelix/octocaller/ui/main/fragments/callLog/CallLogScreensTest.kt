/*
 * Exercises the call-log tab and the number detail screen it opens, under Robolectric. A
 * ContentProvider registered under CallLog.AUTHORITY serves the three calls inserted in setup,
 * with the newest first. The replacement server runs once for the class. Each test sets the SIM
 * country, calls startFreshWork, grants permissions and registers anonymously before the provider
 * is installed and filled. Tests open the tab, tap a row to start NumberDetailActivity, build it
 * from that intent, and then check its views, the blacklist in LocalDataSource and the reports the
 * server recorded.
 */
package cz.gartelix.octocaller.ui.main.fragments.callLog

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.CallLog.Calls
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.callblock.domain.AnonymousRegisterAction
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.ui.view.ContextMenu
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.network.models.Feedback
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.runUntil
import cz.gartelix.octocaller.startFreshWork
import cz.gartelix.octocaller.startReplacementServer
import cz.gartelix.octocaller.stopFreshWork
import cz.gartelix.octocaller.stopReplacementServer
import cz.gartelix.octocaller.ui.main.MainActivity
import cz.gartelix.octocaller.ui.numberDetail.NumberDetailActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import stubs.server.ReplacementServer

/** The call-log tab and the number detail screen it opens, on the replacement server on localhost. */
@RunWith(RobolectricTestRunner::class)
class CallLogScreensTest {

    /** Robolectric's call log: the calls put in, newest first; a "LIKE ?" selection matches the end of the number. */
    class CallLogProvider : ContentProvider() {
        /**
         * Calls in insert order. Each call's _ID is its 1-based position.
         */
        private val calls = mutableListOf<ContentValues>()
        /**
         * Every query returns these columns whatever projection is asked for.
         */
        private val columns = arrayOf(Calls._ID, Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DATE, Calls.DURATION)

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The id is taken before the add, so the third insert gets 3, and the returned URI
            // ends with that same count.
            calls += ContentValues(values).apply { put(Calls._ID, calls.size + 1) }
            return Uri.withAppendedPath(uri, calls.size.toString())
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(columns).apply {
                // Only the first argument is used, with a leading % removed, as a suffix on the
                // number; the selection text itself is ignored. For example, %777123456 matches
                // +420777123456. With no args every call is returned, and the sort argument is
                // ignored in favour of DATE descending.
                calls.filter { args == null || it.getAsString(Calls.NUMBER).endsWith(args[0].removePrefix("%")) }
                    .sortedByDescending { it.getAsLong(Calls.DATE) }
                    .forEach { call -> addRow(columns.map { call.get(it) }) }
            }
        override fun getType(uri: Uri): String? = null
        /**
         * Delete and update change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startReplacementServer() }

        @AfterClass @JvmStatic
        fun stopServer() = stopReplacementServer(server)
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Appears in two of the three calls, which the tab shows as a single row.
     */
    private val reported = "+420777123456"

    @Before
    fun start() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("cz")
        startFreshWork(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS
        )
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking { assertTrue(GlobalContext.get().get<AnonymousRegisterAction>().registerAnonymously() is Success) }

        // Registered before the inserts below, so they reach this provider.
        Robolectric.setupContentProvider(CallLogProvider::class.java, CallLog.AUTHORITY)
        // The dates 3000, 2000 and 1000 fix the order: the reported incoming call of 65 s comes
        // first and its missed call comes last.
        call(reported, null, Calls.INCOMING_TYPE, 3_000L, 65L)
        call("+420602111222", "Anna", Calls.OUTGOING_TYPE, 2_000L, 30L)
        call(reported, null, Calls.MISSED_TYPE, 1_000L, 0L)
    }

    @After
    fun stop() {
        stopFreshWork()
    }

    private fun call(number: String, name: String?, type: Int, date: Long, duration: Long) {
        app.contentResolver.insert(Calls.CONTENT_URI, ContentValues().apply {
            put(Calls.NUMBER, number); put(Calls.CACHED_NAME, name); put(Calls.TYPE, type)
            put(Calls.DATE, date); put(Calls.DURATION, duration)
        })
    }

    /**
     * The !! makes a missing view fail with an exception at the lookup.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> Dialog.v(id: Int): T = findViewById<T>(id)!!

    /** The main screen on its call-log tab. */
    private fun openCallLogTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { main.v<View>(R.id.tabLayout).isShown }
        // Page 2 of the pager is the call-log tab. Callers wait for rows or the title themselves.
        main.v<ViewPager>(R.id.viewPager).currentItem = 2
        return main
    }

    /** The call-log tab's own views: the blacklist tab beside it uses the same ids (list, title, searchInput). */
    private fun MainActivity.tab() = supportFragmentManager.fragments.filterIsInstance<CallLogFragment>().single().requireView()

    private fun MainActivity.rows() = tab().v<RecyclerView>(R.id.list)

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).v<TextView>(id).text.toString() }

    /** The detail screen that a tap on the call-log row of the number opens. */
    private fun openDetail(number: String = reported): NumberDetailActivity {
        val main = openCallLogTab()
        runUntil { main.rows().childCount == 2 }
        // Matched on the last nine digits, ignoring spaces, in either the name or the number line,
        // because a nameless number shows in the name line. For example, +420 777 123 456 becomes
        // +420777123456, which ends with 777123456.
        val row = (0 until 2).map { main.rows().getChildAt(it) }
            .single { it.v<TextView>(R.id.name).text.toString().replace(" ", "").endsWith(number.takeLast(9)) ||
                it.v<TextView>(R.id.number).text.toString().replace(" ", "").endsWith(number.takeLast(9)) }
        row.v<View>(R.id.overlay).performClick()
        runUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Consumes the start that was just peeked, and the class check fails if something other
        // than the detail screen opened.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NumberDetailActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NumberDetailActivity::class.java, intent).setup().get()
    }

    private fun blacklist(): List<Blacklist> =
        runBlocking { (GlobalContext.get().get<LocalDataSource>().getBlacklist() as Success).value }

    @Test
    fun theTabListsTheCallsOnceANumberAndFiltersThemByTheTypedQuery() {
        val main = openCallLogTab()
        runUntil { main.rows().childCount == 2 }
        val rows = main.rows()
        // The nameless number shows in the name line, its own number line hidden.
        assertEquals(listOf("+420 777 123 456", "Anna"), rows.texts(R.id.name))
        assertEquals(View.GONE, rows.getChildAt(0).v<View>(R.id.number).visibility)

        // The lowercase query still finds Anna.
        main.tab().v<EditText>(R.id.searchInput).setText("ann")
        runUntil { rows.childCount == 1 }
        assertEquals(listOf("Anna"), rows.texts(R.id.name))
        main.tab().v<EditText>(R.id.searchInput).setText("0000")
        runUntil { rows.childCount == 0 }
        // When no row matches, the title view is shown.
        assertTrue(main.tab().v<View>(R.id.title).isShown)

        // A row recycled from the nameless number shows the named one's number line again.
        main.tab().v<EditText>(R.id.searchInput).setText("")
        runUntil { rows.childCount == 2 }
        val holder = rows.findViewHolderForAdapterPosition(0)!!
        @Suppress("UNCHECKED_CAST")
        (rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, 1)
        assertTrue(holder.itemView.v<View>(R.id.number).isShown)
    }

    @Test
    fun aCallOpensTheNumbersDetailWithTheServersLookupAndTheLocalCallHistory() {
        val network = GlobalContext.get().get<NetworkApi>()
        val token = runBlocking { GlobalContext.get().get<PreferencesStore>().getAccessToken()!! }
        // Two SCAM reports are sent straight through NetworkApi with the stored token before the
        // detail screen opens.
        repeat(2) { runBlocking { network.reportNumber(token, Feedback("", null, 1, "cs"), reported, "", "SCAM") } }

        val detail = openDetail()

        // Two reports or more: other tests report the number too.
        val status = detail.v<TextView>(R.id.participantStatusText)
        // The expected count is read from the server, since other tests report the same number.
        runUntil { status.text.toString() == "0 comments, ${server.reportCount(reported)} reports" }
        assertEquals(app.getString(R.string.detail_type_scam_title), detail.v<TextView>(R.id.customerNameText).text.toString())
        assertEquals(reported, detail.v<TextView>(R.id.resultText).text.toString())
        // Both calls of the number, newest first: incoming for 1 min 5 s, then missed.
        val history = detail.v<RecyclerView>(R.id.productsRecyclerView)
        runUntil { history.childCount == 2 }
        // 65 s reads as 1min 5s and the missed call's 0 s as 0s, in newest-first order.
        assertEquals(listOf("1min 5s", "0s"), (0..1).map { history.getChildAt(it).findViewWithTag<TextView>("duration")!!.text.toString() })
    }

    @Test
    fun reportingTheNumberBlacklistsItAndSendsTheReport() {
        // The count before this test, since the server keeps reports from other tests.
        val reports = server.reports().size
        val detail = openDetail()
        runUntil { detail.v<View>(R.id.primaryButton).isShown }

        // Without a type nothing is saved.
        detail.v<View>(R.id.primaryButton).performClick()
        // Running pending main-looper work ensures a save, had one been queued, would have
        // happened before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(blacklist().isEmpty())

        // The report below is expected to carry the type name SPAM for this position.
        detail.v<Spinner>(R.id.filterSpinner).setSelection(3)
        detail.v<EditText>(R.id.dialogEditText).setText("Calls at night")
        detail.v<View>(R.id.termsCheckBox).performClick()
        detail.v<View>(R.id.primaryButton).performClick()

        runUntil { detail.v<View>(R.id.relatedRecordText).isShown }
        assertEquals("Calls at night", detail.v<TextView>(R.id.relatedRecordText).text.toString())
        assertEquals(listOf(reported to "Calls at night"), blacklist().map { it.formattedNumber.originalNumber to it.comment })
        // Waits for exactly one more report than before this test.
        runUntil { server.reports().size == reports + 1 }
        assertEquals(reported to "SPAM", server.reports().last().let { it.number() to it.typeName() })
    }

    @Test
    fun editingTheCommentUpdatesTheEntry() {
        val detail = openDetail()
        runUntil { detail.v<View>(R.id.primaryButton).isShown }
        detail.v<Spinner>(R.id.filterSpinner).setSelection(1)
        // Saving with a type blacklists the number, after which the context menu is shown.
        detail.v<View>(R.id.primaryButton).performClick()
        val menu = detail.v<ContextMenu>(R.id.contextMenu)
        runUntil { menu.isShown }

        menu.performClick()
        // Reads the private popupMenu field. Item 0 opens the dialog tagged
        // edit_comment_dialog_tag, which appears once the looper is idled.
        val popup = ContextMenu::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }.get(menu) as PopupMenu
        popup.menu.performIdentifierAction(popup.menu.getItem(0).itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (detail.supportFragmentManager.findFragmentByTag("edit_comment_dialog_tag") as DialogFragment).dialog!!
        dialog.v<EditText>(R.id.input).setText("A friend after all")
        // button_2 confirms the dialog; both the stored comment and the screen's text must then
        // change, and the dialog closes.
        dialog.v<View>(R.id.button_2).performClick()

        runUntil { blacklist().single().comment == "A friend after all" }
        runUntil { detail.v<TextView>(R.id.relatedRecordText).text.toString() == "A friend after all" }
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun theCallSmsAndContactButtonsStartTheirIntents() {
        val detail = openDetail()
        runUntil { detail.v<View>(R.id.customerNameText).isShown }

        fun started(button: Int): Intent {
            // Each click is followed by consuming the next started intent, so the three checks
            // read their own intents in turn.
            detail.v<View>(button).performClick()
            return shadowOf(detail).nextStartedActivity
        }
        started(R.id.menuIcon).let { assertEquals(Intent.ACTION_CALL to "tel:$reported", it.action to it.dataString) }
        // The plus sign of the number appears percent-encoded as %2B in the SMS URI.
        started(R.id.shareIconView).let { assertEquals(Intent.ACTION_VIEW to "sms:%2B420777123456", it.action to it.dataString) }
        // Not a contact yet: the number is offered for a new one.
        started(R.id.secondaryButton).let {
            assertEquals(Intent.ACTION_INSERT to reported, it.action to it.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        }
    }

    @Test
    fun withoutTheCallLogPermissionTheTabShowsItsNoDataStateAndAsksForIt() {
        // Denied before the tab opens, so it loads without the call log.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)

        val main = openCallLogTab()
        runUntil { main.tab().v<View>(R.id.title).isShown }

        assertEquals(0, main.rows().childCount)
        assertEquals(app.getString(R.string.call_log_empty), main.tab().v<TextView>(R.id.title).text.toString())
        // The tab asked for the call-log permission, which shows in the last permission request
        // recorded.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CALL_LOG))
    }
}
