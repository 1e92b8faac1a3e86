/*
 * Runs the view models as Koin builds them, end to end against one replacement server that the
 * whole class shares. startFreshWork and stopFreshWork bracket each test. Each helper starts an
 * action on a view model and then polls its LiveData through eventually, which idles the main
 * looper between tries. Polling stops at the first value that is neither the one held before nor a
 * loading state. The tests cover email sign-up, login and password reset, the blacklist flow with
 * sharing and undo, number lookup, and billing when Play is absent.
 */
package cz.gartelix.core.aPresentation

import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.result.Success
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import cz.gartelix.core.aPresentation.models.AuthenticationError
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM.LoginState
import cz.gartelix.core.aPresentation.ui.authentication.RegistrationVM
import cz.gartelix.core.aPresentation.ui.authentication.RegistrationVM.RegistrationState
import cz.gartelix.core.aPresentation.ui.authentication.ResetPasswordVM
import cz.gartelix.core.aPresentation.ui.authentication.ResetPasswordVM.ResetPasswordState
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM
import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM.AddBlacklistState
import cz.gartelix.core.aPresentation.ui.number.NumberVM
import cz.gartelix.core.aPresentation.ui.number.NumberVM.SearchDatabaseState
import cz.gartelix.core.aPresentation.ui.purchases.PurchaseVM
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.octocaller.startFreshWork
import cz.gartelix.octocaller.startReplacementServer
import cz.gartelix.octocaller.stopFreshWork
import cz.gartelix.octocaller.stopReplacementServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer

/**
 * The view models and workers as the application's Koin graph builds them, on the Room database
 * and the replacement server on localhost. The view models work off the main thread: their
 * LiveData is read once the work has finished, and the workers' results once they have run.
 */
@RunWith(RobolectricTestRunner::class)
class PresentationJobsTest : KoinComponent {

    /**
     * Started once before the class's first test and stopped after its last, so every test talks
     * to the same server instance.
     */
    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic
        fun startServer() { server = startReplacementServer() }

        @AfterClass @JvmStatic
        fun stopServer() = stopReplacementServer(server)
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // Sets the SIM country to cz for each test, matching the +420 numbers that the tests add
        // and look up.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("cz")
        startFreshWork(app)
    }

    @After
    fun stop() {
        stopFreshWork()
    }

    /** Retries [check] (with the main looper idled) until it passes, for up to 20 s. */
    private fun <T> eventually(check: () -> T): T {
        // The deadline is twenty seconds from now. check is retried until it returns without
        // throwing or the deadline passes.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // Runs the main looper's queued tasks so that values posted from background work are
            // delivered before check reads them.
            shadowOf(Looper.getMainLooper()).idle()
            try {
                return check()
            } catch (e: Throwable) {
                // Past the deadline the last failure is rethrown, so the test fails with the
                // assertion's own message.
                if (System.currentTimeMillis() > deadline) throw e
            }
            // A 20 ms pause between tries keeps the loop from spinning while the background work
            // runs.
            Thread.sleep(20)
        }
    }

    /** The first new value after [action] that is no longer a loading state. */
    private fun <T : Any> LiveData<T>.after(action: () -> Unit, loading: (T) -> Boolean): T {
        // The value held before the action is compared by identity, so a result left from an
        // earlier call is not taken as the answer to this one.
        val before = value
        action()
        // Throwing AssertionError while there is nothing new makes eventually retry. The first
        // value that is neither the old one nor a loading state is returned.
        return eventually { value?.takeUnless { it === before || loading(it) } ?: throw AssertionError("no result yet") }
    }

    /**
     * Each helper fetches its view model from Koin, starts the call and waits for its state,
     * treating Loading as still in progress.
     */
    private fun register(email: String, password: String) = get<RegistrationVM>().run {
        state.after({ registerByEmail(email, password) }) { it == RegistrationState.Loading }
    }

    private fun login(email: String, password: String) = get<LoginVM>().run {
        loginStateData().after({ loginWithEmail(email, password) }) { it == LoginState.Loading }
    }

    private fun resetPassword(email: String) = get<ResetPasswordVM>().run {
        state.after({ resetPassword(email) }) { it == ResetPasswordState.Loading }
    }

    @Test
    fun registersLogsInByEmailRefusesAWrongPasswordAndResetsThePassword() {
        assertEquals(RegistrationState.Registered, register("ann@example.com", "secret-pw"))

        // The right password logs in. A wrong one for the same account gives the user login error.
        assertEquals(LoginState.LoggedIn, login("ann@example.com", "secret-pw"))
        assertEquals(LoginState.AuthError(AuthenticationError.USER_LOGIN_ERROR), login("ann@example.com", "wrong-pw"))

        assertEquals(ResetPasswordState.Success, resetPassword("ann@example.com"))
        // The server records exactly one reset, for that user.
        assertEquals(listOf("ann@example.com"), server.passwordResets().map { it.username() })
        // An email with no account gives the unknown-user reset error.
        assertEquals(ResetPasswordState.AuthError(AuthenticationError.PASSWORD_RESET_UNKNOWN_USER_ERROR), resetPassword("nobody@example.com"))
    }

    @Test
    fun blacklistEntriesAreAddedSharedSynchronisedUpdatedAndDeletedWithUndo() {
        // Registers its own account before any blacklist work.
        register("bob@example.com", "secret-pw")
        val vm = get<BlacklistVM>()
        fun add(national: String, name: String, share: Boolean): Blacklist {
            val added = vm.addStateView.after({ vm.addBlacklistByNumber(420, national, NumberType.SPAM.code, name, "calls at night", share) }) {
                it == AddBlacklistState.Loading
            }
            // Casting to Success makes an add that ends in any other state throw here.
            return (added as AddBlacklistState.Success).blacklist
        }
        // Reloads the blacklist and renders each entry as its full number and name, e.g.
        // "+420777111222 Pizza".
        fun list() = (vm.listStateView.after(vm::loadBlacklists) { it == Loading } as Success).value
            .map { "${it.formattedNumber.originalNumber} ${it.name}" }

        // The shared entry is reported by the report worker and uploaded by the sync worker.
        val pizza = add("777111222", "Pizza", share = true)
        // The report carries the number in full international form: +420 followed by the national
        // part.
        val report = eventually { server.reports().single { it.number() == "+420777111222" } }
        assertEquals(NumberType.SPAM.code, report.type())
        // The user's blacklist on the server, found by the uuid that the report carried, ends up
        // holding only Pizza, whose name travels as the company.
        eventually { assertEquals(listOf("Pizza"), server.blacklist(report.userUuid()).map { it.company() }) }

        val taxi = add("606111222", "Taxi", share = false)
        vm.setSelectedBlacklist(taxi)
        // Changes the selected entry's type to SCAM and its name. The update state's Success holds
        // the updated entry.
        val updated = vm.updateStateView.after({ vm.updateSelectedBlacklist(NumberType.SCAM.code, "Taxi Bob", "", false) }) { it == Loading }
        assertEquals(NumberType.SCAM, (updated as Success).value.numberType)
        // Sorting makes the check independent of the order the list comes back in.
        assertEquals(listOf("+420606111222 Taxi Bob", "+420777111222 Pizza"), list().sorted())

        // Both are swiped away, Pizza's deletion is undone, then the pending ones are deleted.
        vm.addPendingBlacklist(pizza)
        vm.addPendingBlacklist(taxi)
        // Undoing Pizza's removal takes it out of the pending set, leaving only Taxi to delete.
        vm.removePendingBlacklist(pizza)
        vm.deletePendingBlacklists()
        // The list is polled until only Pizza remains.
        eventually { assertEquals(listOf("+420777111222 Pizza"), list()) }
    }

    @Test
    fun aLookedUpNumberIsFoundNotFoundOrRefusedAsInvalid() {
        register("carl@example.com", "secret-pw")
        // Starts the add without waiting on the view model's state. The wait is instead on the
        // server receiving the report.
        get<BlacklistVM>().addBlacklistByNumber(420, "777123456", NumberType.SPAM.code, "Pizza", "calls at night", true)
        eventually { server.reports().single { it.number() == "+420777123456" } }

        fun search(raw: String) = get<NumberVM>().run {
            // Each search looks up country code 420 with feedback included and waits past Loading.
            searchState.after({ searchFullNumber(420, raw, includeFeedback = true) }) { it == SearchDatabaseState.Loading }
        }
        // The spaced input "777 123 456" is found as +420777123456 with the SPAM type.
        val found = search("777 123 456") as SearchDatabaseState.Success
        assertEquals("+420777123456" to NumberType.SPAM.code, found.number.formattedNumber.originalNumber to found.number.numberTypeCode)
        // A valid number that is not listed yields NumberNotFound, carrying its national part
        // 606111222.
        val notFound = search("606111222") as SearchDatabaseState.NumberNotFound
        assertEquals(606111222L, notFound.formattedNumber.nationalNumber)
        // A 22-digit input is refused as InvalidNumberFormat.
        assertEquals(SearchDatabaseState.InvalidNumberFormat, search("1234567890123456789012"))
    }

    @Test
    fun billingIsUnavailableSoNothingIsOfferedOrPaid() {
        val vm = get<PurchaseVM>()
        // Requests details for one in-app product id.
        vm.startConnection(SkuDetailsParams.newBuilder().setSkusList(listOf("donation")).setType(BillingClient.SkuType.INAPP).build())

        // Play is not there: the connection never becomes ready, and loading the offers fails.
        eventually {
            // Each try calls loadDetails again and then needs the details state to be a Failure;
            // the cast throws until it is.
            vm.loadDetails()
            vm.skuDetailsStateLive.value as Failure
        }
        // No subscription change and no purchase state were ever posted.
        assertNull(vm.subscriptionChangedLive.value)
        assertNull(vm.purchaseStateLive.value)
    }
}
