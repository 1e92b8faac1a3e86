/*
 * Builds the domain use cases by hand on the database, device, network, telephony and preferences
 * implementations and checks each job end to end. Each test gets its own replacement server, whose
 * base URL is put in the octocaller.server system property. The incoming-call tests turn on
 * settings in default shared preferences and add entries through the add use case. They then read
 * the action and category from lookupInfo. Other tests cover reporting, refusing a duplicate
 * entry, listing the call log and contacts with the blocked flag, and the tokens that registration
 * and login store.
 */
package cz.gartelix.core.bDomain

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.CallLog
import android.provider.CallLog.Calls
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.telephony.TelephonyManager
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.callblock.domain.AddBlacklistUseCase
import app.callblock.domain.LoginUseCase
import app.callblock.domain.RegisterUseCase
import app.model.CallAction
import app.model.FeedbackSubmitWork
import app.model.NumberCategory
import app.repository.PreferencesStore
import com.google.gson.GsonBuilder
import config.BuildType
import cz.gartelix.core.Failure
import cz.gartelix.core.R
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.helpers.GoogleSignInHelper
import cz.gartelix.core.aPresentation.models.Source
import cz.gartelix.core.bDomain.implementations.AddToBlacklistUseCase
import cz.gartelix.core.bDomain.implementations.CallLogBlacklistUseCase
import cz.gartelix.core.bDomain.implementations.ContactBlacklistUseCase
import cz.gartelix.core.bDomain.implementations.FindNumberUseCase
import cz.gartelix.core.bDomain.implementations.GetBlacklistUseCase
import cz.gartelix.core.bDomain.implementations.LoginUseCaseImpl
import cz.gartelix.core.bDomain.implementations.OctoIncomingCallUseCaseImpl
import cz.gartelix.core.bDomain.implementations.RegisterUseCaseImpl
import cz.gartelix.core.bDomain.implementations.ReportNumberUseCase
import cz.gartelix.core.cData.implementations.AuthRepositoryImpl
import cz.gartelix.core.cData.implementations.BlacklistRepositoryImpl
import cz.gartelix.core.cData.implementations.PhoneNumberRepositoryImpl
import cz.gartelix.core.cData.implementations.DoNotDisturbRepositoryImpl
import cz.gartelix.core.cData.implementations.LoginRepositoryImpl
import cz.gartelix.core.cData.implementations.NumberRepositoryImpl
import cz.gartelix.core.cData.implementations.SettingsRepositoryImpl
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.cData.models.SignInOption
import cz.gartelix.core.dFramework.database.DatabaseImpl
import cz.gartelix.core.dFramework.database.exceptions.NumberExistsInBlacklistException
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import cz.gartelix.core.dFramework.device.DeviceImpl
import cz.gartelix.core.dFramework.network.NetworkImpl
import cz.gartelix.core.dFramework.network.adapters.LowercaseEnumTypeAdapterFactory
import cz.gartelix.core.dFramework.network.models.Feedback
import cz.gartelix.core.dFramework.preferences.PreferencesImpl
import cz.gartelix.core.dFramework.telephony.TelephonyImpl
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import stubs.server.ReplacementServer

/**
 * The domain jobs through the use cases as the Definition files build them, on the Room database,
 * the preferences, the telephony and device layers and the replacement server on localhost.
 */
@RunWith(RobolectricTestRunner::class)
class DomainJobsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ReplacementServer
    private lateinit var preferences: PreferencesStore
    private lateinit var incomingCall: OctoIncomingCallUseCaseImpl
    private lateinit var addToBlacklist: AddToBlacklistUseCase
    private lateinit var blacklistSource: GetBlacklistUseCase
    private lateinit var callLogRules: CallLogBlacklistUseCase
    private lateinit var contactRules: ContactBlacklistUseCase
    private lateinit var register: RegisterUseCaseImpl
    private lateinit var login: LoginUseCaseImpl
    private lateinit var report: ReportNumberUseCase
    private lateinit var doNotDisturb: DoNotDisturbRepositoryImpl

    @Before
    fun build() {
        // A new server for each test, stopped again in stop, so counts such as deviceCount are not
        // carried over from another test.
        server = ReplacementServer.start(0)
        // Set here and cleared in stop, so no later test sees this server's URL.
        System.setProperty("octocaller.server", server.baseUrl())
        val telephonyManager = app.getSystemService(TelephonyManager::class.java)!!
        shadowOf(telephonyManager).setSimCountryIso("cz")

        // One Gson instance with the lowercase-enum adapter factory is shared by the device,
        // network and preferences layers.
        val gson = GsonBuilder().registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory()).create()
        val database = DatabaseImpl(app, "OctoCaller")
        val device = DeviceImpl(app, gson)
        val network = NetworkImpl(gson, app.getSystemService(ConnectivityManager::class.java)!!, BuildType.RELEASE)
        val telephony = TelephonyImpl(telephonyManager)
        preferences = PreferencesImpl(app, gson)

        val blacklist = BlacklistRepositoryImpl(database, network, preferences, device, telephony)
        val appState = SettingsRepositoryImpl(preferences, network)
        val phone = PhoneNumberRepositoryImpl(device, telephony, network)
        val search = NumberRepositoryImpl(database, device, network, preferences, telephony)
        doNotDisturb = DoNotDisturbRepositoryImpl(database, preferences)

        // The incoming-call lookup, the add use case and the report use case all share the one
        // NumberRepositoryImpl built above.
        incomingCall = OctoIncomingCallUseCaseImpl(blacklist, appState, phone, doNotDisturb, FindNumberUseCase(search))
        addToBlacklist = AddToBlacklistUseCase(blacklist, phone, search)
        blacklistSource = GetBlacklistUseCase(blacklist)
        callLogRules = CallLogBlacklistUseCase(phone, blacklist)
        contactRules = ContactBlacklistUseCase(phone, blacklist)
        register = RegisterUseCaseImpl(AuthRepositoryImpl(device, network, preferences))
        // No test here signs in with Google.
        login = LoginUseCaseImpl(LoginRepositoryImpl(network, preferences, telephony, GoogleSignInHelper(app, android.R.string.untitled)))
        report = ReportNumberUseCase(search)
    }

    @After
    fun stop() {
        System.clearProperty("octocaller.server")
        server.stop()
    }

    /**
     * Unwraps a Success. A Failure throws ClassCastException, so an unexpected failure stops the
     * test at that call.
     */
    private fun <T> Result<T, Exception>.value(): T = (this as Success).value

    /**
     * Turns on the boolean preference whose key is the given string resource, in the app's default
     * shared preferences.
     */
    private fun setting(key: Int) =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(key), true).apply()

    /**
     * Blacklists 420 plus the given national number as SPAM, under the name Pizza.
     */
    private suspend fun blacklist(national: String) =
        addToBlacklist.add(AddBlacklistUseCase.AddBlacklistInput(1L, 420, national, NumberType.SPAM.code, "Pizza", "", false))

    /**
     * Looks a number up as an incoming call and keeps only the action and category, e.g. BLOCK to
     * BLACKLIST for a blacklisted number.
     */
    private suspend fun decision(number: String) = incomingCall.lookupInfo(number).value().let { it.action to it.category }

    @Test
    fun hiddenAndBlacklistedCallsAreBlockedAndCallsInADoNotDisturbRuleSilenced() = runBlocking {
        setting(R.string.J) // block hidden numbers
        blacklist("777123456").value()

        assertEquals(CallAction.BLOCK to NumberCategory.HIDDEN, decision(""))
        // The blacklisted number is blocked as BLACKLIST, while a number that is not listed is
        // only identified.
        assertEquals(CallAction.BLOCK to NumberCategory.BLACKLIST, decision("+420777123456"))
        assertEquals(CallAction.IDENTIFY, decision("+420606111222").first)

        // All day on every day; the stored action defaults to turning the ringtone off.
        doNotDisturb.addDndRule(DoNotDisturb(1L, 0, 0, 23, 59)).value()
        // With the rule covering 0:00 to 23:59, the same unlisted number now only has its ringtone
        // turned off.
        assertEquals(CallAction.TURN_OFF_RINGTONE, decision("+420606111222").first)
    }

    @Test
    fun aReportReachesTheServerAndIdentifiesTheUnknownCaller() = runBlocking {
        register.register(RegisterUseCase.RegisterInput("ann@example.com", "secret")).value()

        // Submits a SPAM report for an unlisted number. value() fails the test unless the
        // submission succeeded.
        report.submitFeedback(FeedbackSubmitWork(Feedback("calls at night", null, 1, ""), "+420606111222", NumberType.SPAM.code)).value()
        // The locale comes from the SIM's region, and Czech is sent as "cs".
        assertEquals(listOf(Triple("+420606111222", NumberType.SPAM.code, "cs")),
            server.reports().map { Triple(it.number(), it.type(), it.localeISO()) })

        setting(R.string.N) // block suspicious numbers
        // With suspicious numbers blocked, the reported number comes back from the online lookup
        // as SPAM and is blocked, although it is not on the local blacklist.
        val result = incomingCall.lookupInfo("+420606111222").value()
        assertEquals(Triple(NumberCategory.ONLINE, NumberType.SPAM, CallAction.BLOCK), Triple(result.category, result.numberType, result.action))
    }

    @Test
    fun aNumberIsBlacklistedOnceAndADuplicateRefused() = runBlocking {
        blacklist("777123456").value()

        // Exactly one entry is stored, as country code 420 and national number 777123456.
        assertEquals(listOf(420 to 777123456L), blacklistSource.getAll().value().map { it.formattedNumber.countryCode to it.formattedNumber.nationalNumber })
        // The same number written with spaces counts as the same entry and is refused with
        // NumberExistsInBlacklistException.
        assertTrue((blacklist("777 123 456") as Failure).exception is NumberExistsInBlacklistException)
    }

    @Test
    fun callLogAndContactsListTheirNumbersWithTheBlockedFlag() = runBlocking {
        blacklist("777123456").value()
        // Registers the provider below under the call-log authority, so call-log queries read its
        // two rows.
        Robolectric.setupContentProvider(CallLogProvider::class.java, CallLog.AUTHORITY)
        // Contacts come from a fixed cursor. Anna holds the blacklisted number in spaced
        // international form, and Bob a national number with no prefix.
        shadowOf(app.contentResolver).setCursor(Phone.CONTENT_URI, RoboCursor().apply {
            setColumnNames(listOf(Phone.HAS_PHONE_NUMBER, Phone.NUMBER, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.PHOTO_URI))
            setResults(arrayOf(arrayOf(1, "+420 777 123 456", 7L, "Anna", null), arrayOf(1, "606 111 222", 8L, "Bob", null)))
        })

        // Both call-log numbers come back in full form. Only the blacklisted one is flagged, and
        // each source carries that call's date.
        assertEquals(
            listOf(Triple("+420777123456", true, Source.CallLog(LocalDate(3000L))), Triple("+420606111222", false, Source.CallLog(LocalDate(2000L)))),
            callLogRules.getCallLogEntries().value().map { Triple(it.number.originalNumber, it.isBlocked, it.source) })
        // Anna's spaced number still matches the blacklist entry, and Bob's does not.
        assertEquals(listOf("Anna" to true, "Bob" to false),
            contactRules.getContactEntries().value().map { it.name to it.isBlocked })
    }

    @Test
    fun registrationRegistersTheDeviceFirstAndLoginByEmailStoresNewTokens() = runBlocking {
        register.register(RegisterUseCase.RegisterInput("ann@example.com", "secret")).value()
        val accessToken = preferences.getAccessToken()
        // Registration creates one device and one user on the server and stores a device uuid.
        assertEquals(listOf(1, 1), listOf(server.deviceCount(), server.userCount()))
        assertTrue(preferences.getDeviceUuid().isNotEmpty())

        assertTrue(login.login(LoginUseCase.LoginInput("ann@example.com", "wrong")) is Failure)
        // A failed login leaves the stored access token as it was.
        assertEquals(accessToken, preferences.getAccessToken())

        login.login(LoginUseCase.LoginInput("ann@example.com", "secret")).value()
        // A successful login stores a new access token and records email as the sign-in option,
        // without creating a second device.
        assertNotEquals(accessToken, preferences.getAccessToken())
        assertEquals(SignInOption.EMAIL, preferences.getSignInOption())
        assertEquals(1, server.deviceCount())
    }

    /** The call log as a provider, so each query gets a fresh cursor over the same two calls. */
    class CallLogProvider : ContentProvider() {
        /**
         * Returning true tells the system the provider loaded.
         */
        override fun onCreate() = true

        /**
         * Every query returns these same two rows in this order, whatever its projection,
         * selection or sort.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(Calls._ID, Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DATE, Calls.DURATION)).apply {
                addRow(arrayOf(2, "+420777123456", "Anna", Calls.INCOMING_TYPE, 3000L, 30L))
                addRow(arrayOf(1, "+420606111222", null, Calls.MISSED_TYPE, 2000L, 0L))
            }

        /**
         * Type lookups and writes are not supported: they return null or zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
