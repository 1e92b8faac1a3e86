/*
 * Drives NetworkImpl over HTTP against a ReplacementServer started on a free port for each test,
 * which NetworkImpl reaches through the octocaller.server system property. start sets the property
 * before building NetworkImpl, and stop clears it. Most tests register a device and take an
 * anonymous account, whose access token authorizes the later calls. State built by one call
 * (users, reports, blacklists, feedback) is then read back by the next call or through the
 * server's own inspection methods. The value and exception helpers cast a Result to Success or
 * Failure, so an unexpected outcome fails the test with a ClassCastException.
 */
package cz.gartelix.core.dFramework.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.model.UserAccount
import com.google.gson.Gson
import config.BuildType
import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.network.exceptions.AuthenticationException
import cz.gartelix.core.dFramework.network.exceptions.FacebookSignInException
import cz.gartelix.core.dFramework.network.exceptions.GoogleSignInException
import cz.gartelix.core.dFramework.network.exceptions.NumberNotFoundException
import cz.gartelix.core.dFramework.network.models.BlacklistNumber
import cz.gartelix.core.dFramework.network.models.Feedback
import cz.gartelix.core.dFramework.network.models.UploadBlacklistRequest
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServer
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** NetworkImpl against the replacement server on localhost. */
@RunWith(RobolectricTestRunner::class)
class NetworkImplTest {

    /**
     * Gives each test a fresh folder for its zip and log files, removed after the test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var server: ReplacementServer
    private lateinit var network: NetworkImpl

    @Before
    fun start() {
        // Port 0 lets the server take any free port, and the base URL it reports is what the
        // property carries.
        server = ReplacementServer.start(0)
        // NetworkImpl is built only after this property holds the server's URL.
        System.setProperty("octocaller.server", server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Context>()
        network = NetworkImpl(Gson(), context.getSystemService(ConnectivityManager::class.java)!!, BuildType.RELEASE)
    }

    @After
    fun stop() {
        // Cleared before stopping, so no later test class finds a stopped server's address.
        System.clearProperty("octocaller.server")
        server.stop()
    }

    private fun <T> Result<T, Exception>.value(): T = (this as Success).value

    private fun Result<*, Exception>.exception(): Exception = (this as Failure).exception

    /**
     * Registers a new device and signs it up anonymously, so each caller works under its own
     * account with fresh tokens.
     */
    private suspend fun anonymousUser(): UserAccount {
        val device = network.registerDevice("Kitchen phone", "Pixel 5").value().deviceUuid()
        return network.registerAnonymous(device).value()
    }

    /**
     * Builds a number under code 420 and region CZ. The original form is +420 followed by the
     * national digits, and the display form adds a space after the code: 777123456 gives
     * +420777123456 and +420 777123456.
     */
    private fun number(national: Long) =
        FormattedNumber(420, "CZ", national, "+420$national", "+420 $national")

    @Test
    fun registersADeviceSignsUpAndLogsInAndRefusesAWrongPassword() = runBlocking {
        val device = network.registerDevice("Kitchen phone", "Pixel 5").value().deviceUuid()
        val registered = network.signUp(device, "ann@example.com", "secret").value()
        val loggedIn = network.login(device, "ann@example.com", "secret").value()

        // Three calls used the device but the server counts one device. Both tokens resolve to the
        // same user uuid, so signing up and logging in reach one account.
        assertEquals(1, server.deviceCount())
        assertEquals(
            network.authorizeUser(registered.accessToken).value().userUuid(),
            network.authorizeUser(loggedIn.accessToken).value().userUuid()
        )
        // A wrong password comes back as a Failure holding an AuthenticationException with status
        // code 6 and the server's message.
        val refused = network.login(device, "ann@example.com", "wrong").exception()
        assertEquals(6, (refused as AuthenticationException).statusCode)
        assertEquals("Wrong username or password.", refused.message)
    }

    @Test
    fun refusedSocialLoginsAndPasswordResetsGiveTheirExceptions() = runBlocking {
        val device = network.registerDevice("Kitchen phone", "Pixel 5").value().deviceUuid()

        // A non-empty Facebook token succeeds, while empty Facebook and Google tokens fail, each
        // with its own exception type.
        assertTrue(network.loginFacebook(device, "facebook-token") is Success)
        assertTrue(network.loginFacebook(device, "").exception() is FacebookSignInException)
        assertTrue(network.loginGoogle(device, "").exception() is GoogleSignInException)
        network.signUp(device, "ann@example.com", "secret").value()
        // Resetting the password of a signed-up address is recorded once by the server, while an
        // address never signed up fails with status code 39.
        network.resetPassword("ann@example.com", "CZ").value()
        assertEquals("ann@example.com", server.passwordResets().single().username())
        assertEquals(39, (network.resetPassword("bob@example.com", "CZ").exception() as AuthenticationException).statusCode)
    }

    @Test
    fun aReportedNumberIsFoundWithItsReportCountAndAnUnknownOneIsNot() = runBlocking {
        val token = anonymousUser().accessToken
        // Two reports of one number, each with a comment, give a report count and a comment count
        // of 2, and the lookup answers with type code 3.
        repeat(2) {
            network.reportNumber(token, Feedback("Calls at night", null, 1, "cs"), "+420777123456", "KzQyMDc3NzEyMzQ1Ng==", "SPAM").value()
        }

        val found = network.lookupNumber(token, number(777123456), true, true).value()
        assertEquals(2, found.reportsCount)
        assertEquals(2, found.commentsCount)
        assertEquals(3, found.numberTypeCode)
        // A number never reported fails with NumberNotFoundException rather than returning an
        // empty result.
        assertTrue(network.lookupNumber(token, number(777000111), true, true).exception() is NumberNotFoundException)
    }

    @Test
    fun countSummaryGivesTheNumbersReported() = runBlocking {
        val token = anonymousUser().accessToken
        // Three reports over two distinct numbers give a total of 2, so repeated reports of one
        // number count once.
        for (reported in listOf("+420777123456", "+420777123456", "+420602111222")) {
            network.reportNumber(token, Feedback("", null, 1, "cs"), reported, "", "SCAM").value()
        }

        assertEquals(2, network.getNumbersTotal(token).value())
    }

    @Test
    fun anUploadedBlacklistComesBackOnTheNextUpload() = runBlocking {
        val token = anonymousUser().accessToken
        // The same value must come back equal after its round trip through JSON and the server.
        val entry = BlacklistNumber(1_600_000_000_000L, "Spam", "", "cz", false, 420, 777123456L, 3)

        // The first upload stores the entry. The second upload, with an empty list, returns what
        // the server already held, which is that one entry.
        network.uploadBlacklist(token, blacklistZip(listOf(entry))).value()
        assertEquals(listOf(entry), network.uploadBlacklist(token, blacklistZip(emptyList())).value())
    }

    /**
     * Writes a zip whose only entry, blacklist.json, holds the Gson form of
     * UploadBlacklistRequest. use closes the stream, which finishes the zip before the file is
     * returned.
     */
    private fun blacklistZip(numbers: List<BlacklistNumber>): File {
        val file = File(tmp.newFolder(), "blacklistZip.zip")
        ZipOutputStream(file.outputStream()).use {
            it.putNextEntry(ZipEntry("blacklist.json"))
            it.write(Gson().toJson(UploadBlacklistRequest(numbers)).toByteArray())
        }
        return file
    }

    @Test
    fun logFeedbackIsAcceptedWithItsPartsAndLog() = runBlocking {
        val token = anonymousUser().accessToken
        // The log only needs content and the file name; its bytes are not checked.
        val log = tmp.newFile("logZip.zip").apply { writeText("log") }

        // Subject id 2 is passed as an Int but arrives as the multipart part "2", beside the email
        // and message parts and the zip's file name, under the given user agent.
        network.sendLogFeedback(token, "App/crash/7", 2, "ann@example.com", "It crashed.", log).value()

        val sent = server.feedback().single()
        assertEquals("App/crash/7", sent.userAgent())
        assertEquals("2", sent.parts()["subjectId"])
        assertEquals("ann@example.com", sent.parts()["email"])
        assertEquals("It crashed.", sent.parts()["message"])
        assertEquals("logZip.zip", sent.zipFileName())
    }

    @Test
    fun aRefreshTokenGivesWorkingTokensOnce() = runBlocking {
        val account = anonymousUser()

        // Refreshing gives a new access token that authorizes. Reusing the same refresh token then
        // fails, so each refresh token works once.
        val refreshed = network.refreshTokens(account.refreshToken).value()
        assertNotEquals(account.accessToken, refreshed.accessToken)
        assertTrue(network.authorizeUser(refreshed.accessToken) is Success)
        assertTrue(network.refreshTokens(account.refreshToken) is Failure)
    }
}
