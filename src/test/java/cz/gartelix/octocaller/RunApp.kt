package cz.gartelix.octocaller

import android.app.Activity
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer

/**
 * Starts the program in its host (README): the replacement server on this machine, the app's base
 * URLs pointed at it, the Application named in the manifest (Robolectric builds it), its main
 * looper while the start-up runs, then the launcher activity. Not a test: Surefire runs it only when named (-Dtest=RunApp).
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ReplacementServer.start(0)
            System.setProperty("octocaller.server", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<OctoApplication>()
        println("Replacement server: ${server.baseUrl()}")
        println("Application: ${app.javaClass.name} (${app.getString(R.string.app_name)})")
        println("Dependency graph started: ${GlobalContext.getOrNull() != null}")

        // The start-up ends by writing the settings defaults.
        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        val deadline = System.currentTimeMillis() + 30_000
        while (settings.all.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("Start-up done, settings: ${settings.all.toSortedMap()}")

        // The launcher activity, as the home screen starts it: on a first run it opens the tutorial.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<out Activity>, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Launcher: ${launcher.javaClass.name}, then: ${shadowOf(launcher).peekNextStartedActivity()?.component?.className}")
    }
}
