/*
 * Drives the main screen's blacklist tab under Robolectric the way a user would. Each test opens
 * the tab and uses either the speed dial or a row's own menu to start the add/edit and picker
 * activities, fills their forms and hands their results back up the chain. It then checks both the
 * rows the tab shows and what the repository stored. The replacement server is started once for
 * the class and stopped after it, and every test first runs setUp, which grants permissions, sets
 * the SIM country and registers anonymously. The private helpers hold the view-tree walks and
 * activity hand-offs the tests share, and asynchronous screen updates are awaited with runUntil.
 */
package cz.gartelix.octocaller.ui.main.fragments.blacklist

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.provider.CallLog.Calls
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.callblock.domain.AddBlacklistUseCase
import app.callblock.domain.AnonymousRegisterAction
import app.repository.LocalDataSource
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.ui.view.ContextMenu
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.runUntil
import cz.gartelix.octocaller.startReplacementServer
import cz.gartelix.octocaller.stopReplacementServer
import cz.gartelix.octocaller.ui.addNumber.AddNumberActivity
import cz.gartelix.octocaller.ui.blacklistPicker.BlacklistPickerActivity
import cz.gartelix.octocaller.ui.main.MainActivity
import dialer.repository.BlacklistRepository
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubs.server.ReplacementServer

/** The blacklist tab as the app opens it, against the replacement server on localhost. */
@RunWith(RobolectricTestRunner::class)
class BlacklistTabTest {

    companion object {
        /**
         * Assigned by startServer before any test runs and shared by every test of the class until
         * stopServer.
         */
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startReplacementServer() }

        @AfterClass @JvmStatic
        fun stopServer() = stopReplacementServer(server)
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each access asks the current Koin context again instead of keeping the instance
     * found when the test object was built.
     */
    private val repository get() = GlobalContext.get().get<BlacklistRepository>()

    /** A started device that has passed the tutorial, in the Czech Republic. */
    @Before
    fun setUp() {
        // Granting these up front lets the tab and pickers open without permission prompts.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS
        )
        ShadowSettings.setCanDrawOverlays(true)
        // The tests type national numbers such as 777123456 and expect them shown and stored with
        // +420, so they depend on this country.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("cz")
        // A failed registration fails setup, so no test runs without it.
        runBlocking { assertTrue(GlobalContext.get().get<AnonymousRegisterAction>().registerAnonymously() is Success) }
    }

    /**
     * Pre-order list of this view and all its descendants. For example, a group with two leaf
     * children gives [group, child0, child1], and a plain view gives just itself.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Takes the first match in pre-order among shown TextViews whose text equals the given text
     * exactly. Hidden or partial matches are skipped.
     */
    private fun View.withText(text: String): View? = all().firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** The blacklist tab's own view (other tabs use some of the same ids). */
    private fun MainActivity.tab(): View =
        supportFragmentManager.fragments.first { it is BlacklistFragment }.requireView()

    /**
     * Pairs each shown name view with the number view under the same parent, in view order. It
     * throws if a name's parent has no number view.
     */
    private fun blacklistRows(main: MainActivity): List<Pair<String, String>> =
        main.tab().requireViewById<View>(R.id.list).all().filter { it.id == R.id.name && it.isShown }
            .map { (it as TextView).text.toString() to ((it.parent as View).requireViewById<TextView>(R.id.number)).text.toString() }

    /**
     * The cast throws if the repository returns anything but Success, which fails the test.
     */
    private fun stored(): List<Blacklist> = runBlocking { (repository.getAllBlacklist() as Success).value }

    private fun openBlacklistTab(): ActivityController<MainActivity> {
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { controller.get().requireViewById<View>(R.id.tabLayout).isShown }
        // Page 1 of the pager is the blacklist tab. The next wait holds until that fragment is
        // resumed so its views exist.
        controller.get().requireViewById<ViewPager>(R.id.viewPager).currentItem = 1
        runUntil { controller.get().supportFragmentManager.fragments.any { it is BlacklistFragment && it.isResumed } }
        return controller
    }

    /** Opens the speed dial and picks one of its items, as the user does. */
    private fun MainActivity.speedDial(item: Int) {
        val dial = tab().requireViewById<ViewGroup>(R.id.speed_dial)
        // The last floating action button in the dial's tree is the one clicked to open it. Its
        // items are then found by their text.
        dial.all().last { it is com.google.android.material.floatingactionbutton.FloatingActionButton }.performClick()
        runUntil { dial.withText(getString(item)) != null }
        dial.withText(getString(item))!!.performClick()
    }

    /** The activity this one started for a result, created and resumed. */
    private inline fun <reified A : Activity> Activity.started(): A {
        // Peeks so the start stays queued; receive later consumes it.
        runUntil { shadowOf(this).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(this).peekNextStartedActivityForResult().intent
        assertEquals(A::class.java.name, intent.component!!.className)
        // The child is built from the very intent that was started, so it gets the same extras.
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Hands the finished child's result back to this activity. */
    private fun Activity.receive(child: Activity) {
        runUntil { child.isFinishing }
        // Consuming the queued start here means the next peek sees the next started activity
        // rather than this one.
        val started = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** Fills the add/edit form: a type from the type dialog, then the given texts; confirms. */
    private fun AddNumberActivity.submit(type: Int, comment: String, name: String? = null, number: String? = null) {
        // A filled type label means the form has finished loading; fields set before that could be
        // overwritten.
        runUntil { requireViewById<TextView>(R.id.spinner).text.isNotEmpty() }
        // The number is typed only when given. The edit form disables it, and the picker flow
        // passes none.
        number?.let { requireViewById<EditText>(R.id.numberInput).setText(it) }
        // The view with id cancelButton is the type field, and clicking it opens the dialog tagged
        // number_type_dialog.
        requireViewById<View>(R.id.cancelButton).performClick()
        runUntil { supportFragmentManager.findFragmentByTag("number_type_dialog")?.view?.withText(getString(type)) != null }
        (supportFragmentManager.findFragmentByTag("number_type_dialog") as DialogFragment).requireView()
            .withText(getString(type))!!.performClick()
        // Waiting for the label to show the chosen type confirms the dialog's choice reached the
        // form before confirming.
        runUntil { requireViewById<TextView>(R.id.cancelButton).text.toString() == getString(type) }
        name?.let { requireViewById<EditText>(R.id.nameInput).setText(it) }
        requireViewById<EditText>(R.id.commentInput).setText(comment)
        requireViewById<View>(R.id.confirmButton).performClick()
    }

    /** Runs an item of a blacklist row's own menu (0: edit, 1: delete). */
    private fun MainActivity.rowMenu(name: String, index: Int) {
        // The row is the parent of the shown name view; a name not on screen makes this throw.
        val row = tab().requireViewById<View>(R.id.list).withText(name)!!.parent as View
        val menu = row.requireViewById<ContextMenu>(R.id.menu)
        // Reads the private popupMenu field and runs the item directly, without showing the popup.
        val popup = ContextMenu::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }.get(menu) as PopupMenu
        (popup.menu as MenuBuilder).performItemAction(popup.menu.getItem(index), 0)
    }

    private fun storeNumber(name: String, nationalNumber: String) = runBlocking {
        // Stored with type SUSPICIOUS and an empty comment; the edit test reads that type back as
        // the form's starting value.
        val input = AddBlacklistUseCase.AddBlacklistInput(
            System.currentTimeMillis(), 420, nationalNumber, NumberType.SUSPICIOUS.code, name, "", false
        )
        assertTrue(GlobalContext.get().get<AddBlacklistUseCase>().add(input) is Success)
    }

    @Test
    fun aNumberAddedByHandWithATypeAndACommentReachesTheListAndTheDatabase() {
        val main = openBlacklistTab().get()
        // Waits for the tab's title view before using the dial, so the tab has settled with no
        // entries.
        runUntil { main.tab().requireViewById<View>(R.id.title).isShown }

        main.speedDial(R.string.menu_manual_import)
        val add = main.started<AddNumberActivity>()
        add.submit(R.string.detail_type_spam_title, "Calls at night", name = "Pizza Roma", number = "777123456")
        main.receive(add)

        // The row shows the number grouped with spaces, while the stored original number is the
        // same digits without spaces.
        runUntil { blacklistRows(main) == listOf("Pizza Roma" to "+420 777 123 456") }
        val entry = stored().single()
        assertEquals(listOf("Pizza Roma", "Calls at night", "+420777123456"),
            listOf(entry.name, entry.comment, entry.formattedNumber.originalNumber))
        assertEquals(NumberType.SPAM, entry.numberType)
    }

    @Test
    fun aNumberAlreadyOnTheListIsRefused() {
        // Stored before the tab opens, so the list loads it on its first read.
        storeNumber("Pizza Roma", "777123456")
        val main = openBlacklistTab().get()
        runUntil { blacklistRows(main).size == 1 }

        main.speedDial(R.string.menu_manual_import)
        val add = main.started<AddNumberActivity>()
        // The number is typed with spaces yet still matches the stored 777123456 and is refused.
        add.submit(R.string.detail_type_scam_title, "Again", name = "Someone else", number = "777 123 456")

        runUntil { ShadowToast.getTextOfLatestToast() == add.getString(R.string.numbers_already_blacklisted) }
        // A refused number leaves the form open, and the stored list keeps only the first entry.
        assertFalse(add.isFinishing)
        assertEquals(listOf("Pizza Roma"), stored().map { it.name })
    }

    @Test
    fun editingANumberChangesItsTypeNameAndComment() {
        storeNumber("Pizza Roma", "777123456")
        val controller = openBlacklistTab()
        val main = controller.get()
        runUntil { blacklistRows(main).size == 1 }

        main.rowMenu("Pizza Roma", 0)
        val edit = main.started<AddNumberActivity>()
        controller.pause() // covered by the edit screen; the tab shows the edit when it resumes and reloads its list
        // In edit mode the number field is disabled, and the type field starts at the stored
        // SUSPICIOUS.
        assertFalse(edit.requireViewById<View>(R.id.numberInput).isEnabled)
        assertEquals(edit.getString(R.string.detail_type_suspicious_title), edit.requireViewById<TextView>(R.id.cancelButton).text.toString())
        edit.submit(R.string.detail_type_company_title, "Delivery service", name = "Pizza Napoli")
        main.receive(edit)
        // The tab reloads on resume, which is when the edited row appears.
        controller.resume()

        runUntil { blacklistRows(main) == listOf("Pizza Napoli" to "+420 777 123 456") }
        val entry = stored().single()
        assertEquals(listOf("Pizza Napoli", "Delivery service"), listOf(entry.name, entry.comment))
        assertEquals(NumberType.COMPANY, entry.numberType)
    }

    @Test
    fun aDeletedNumberComesBackOnUndoAndIsDeletedForGoodWhenTheScreenIsLeft() {
        storeNumber("Pizza Roma", "777123456")
        val controller = openBlacklistTab()
        val main = controller.get()
        runUntil { blacklistRows(main).size == 1 }

        // Deleting hides the row at once and shows an undo action somewhere in the window, so the
        // whole decor view is searched.
        main.rowMenu("Pizza Roma", 1)
        runUntil { blacklistRows(main).isEmpty() && main.window.decorView.withText(main.getString(R.string.action_undo)) != null }
        main.window.decorView.withText(main.getString(R.string.action_undo))!!.performClick()
        runUntil { blacklistRows(main).size == 1 }

        main.rowMenu("Pizza Roma", 1)
        runUntil { blacklistRows(main).isEmpty() }
        // After the second delete the row is gone but the entry is still stored; only leaving the
        // screen, by pausing here, removes it.
        assertEquals(1, stored().size)
        controller.pause()
        runUntil { stored().isEmpty() }
        controller.resume()
        runUntil { blacklistRows(main).isEmpty() && main.tab().requireViewById<View>(R.id.title).isShown }

        // A number deleted elsewhere while the list is filtered to it leaves the list on reload.
        storeNumber("Pizza Bari", "777123457")
        // Pausing and resuming reloads the list, which brings in the number stored behind the
        // tab's back.
        controller.pause().resume()
        runUntil { blacklistRows(main).size == 1 }
        main.tab().requireViewById<EditText>(R.id.searchInput).setText("Bari")
        // Removes the entry through LocalDataSource directly, bypassing the tab, while the search
        // still filters to Bari.
        runBlocking { assertTrue(GlobalContext.get().get<LocalDataSource>().removeBlacklistEntries(stored()) is Success) }
        controller.pause().resume()
        runUntil { stored().isEmpty() && main.tab().requireViewById<View>(R.id.title).isShown }
        assertEquals(emptyList<Pair<String, String>>(), blacklistRows(main))
    }

    @Test
    fun aNumberPickedFromTheCallLogAndOneFromTheContactsReachTheList() {
        // Cursors set on the shadow resolver answer queries for their URI.
        val resolver = shadowOf(app.contentResolver)
        // The call-log tab reads the call log too: closing the cursor rewinds it for the next reader.
        fun rows(uri: Uri, columns: List<String>, vararg row: Array<Any?>) = resolver.setCursor(uri,
            object : RoboCursor() { override fun close() { moveToPosition(-1) } }.apply { setColumnNames(columns); setResults(arrayOf(*row)) })
        // One missed call from Plumber, whose number also belongs to a contact below.
        rows(Calls.CONTENT_URI, listOf(Calls._ID, Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DATE, Calls.DURATION),
            arrayOf(1, "+420608111222", "Plumber", Calls.MISSED_TYPE, System.currentTimeMillis(), 0L))
        // Two contacts. Plumber shares the call-log number, so picking it once marks it as taken
        // in the contacts picker.
        rows(Phone.CONTENT_URI, listOf(Phone.HAS_PHONE_NUMBER, Phone.NUMBER, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.PHOTO_URI),
            arrayOf(1, "+420 739 000 111", 9L, "Dentist", null), arrayOf(1, "+420 608 111 222", 10L, "Plumber", null))
        val main = openBlacklistTab().get()

        // The order matters: Plumber is picked from the call log first, so the contacts picker
        // already shows it as taken when Dentist is picked.
        for ((item, name) in listOf(R.string.menu_import_calllog to "Plumber", R.string.menu_import_contacts to "Dentist")) {
            main.speedDial(item)
            val picker = main.started<BlacklistPickerActivity>()
            runUntil { picker.requireViewById<View>(R.id.recyclerView).withText(name) != null }
            if (name == "Dentist") {
                // The row of the number picked before, reused for one not on the list, can be picked.
                val list = picker.requireViewById<RecyclerView>(R.id.recyclerView)
                // The taken Plumber row has its disabled overlay shown.
                val taken = list.findContainingViewHolder(list.withText("Plumber")!!)!!
                assertTrue(taken.itemView.requireViewById<View>(R.id.overlayDisabled).isShown)
                // Rebinding that holder to Dentist's position must hide the overlay again.
                list.adapter!!.bindViewHolder(taken, list.findContainingViewHolder(list.withText(name)!!)!!.bindingAdapterPosition)
                assertFalse(taken.itemView.requireViewById<View>(R.id.overlayDisabled).isShown)
            }
            (picker.requireViewById<View>(R.id.recyclerView).withText(name)!!.parent as View)
                .requireViewById<View>(R.id.overlay).performClick()
            // Clicking a picked row's overlay starts the add form from the picker, not from the
            // main screen.
            val add = picker.started<AddNumberActivity>()
            // No name or number is passed, so the form keeps what the picker filled in.
            add.submit(R.string.detail_type_telemarketing_title, "Picked")
            // Results travel back one level at a time, from the form to the picker and then from
            // the picker to the main screen.
            picker.receive(add)
            main.receive(picker)
        }

        // Compared as sets because the test does not fix the row order.
        runUntil { blacklistRows(main).toSet() == setOf("Plumber" to "+420 608 111 222", "Dentist" to "+420 739 000 111") }
        assertEquals(setOf("Plumber", "Dentist"), stored().map { it.name }.toSet())
    }
}
