package cz.gartelix.octocaller

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.ReplacementServer
import java.time.Duration

/** Runs the main looper (and its clock) until the condition holds, for up to 20 s; background work goes on. */
fun runUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    assertTrue(condition())
}

/**
 * A validated network, which the app's work waits for, and in place of the app's WorkManager a
 * fresh one on an in-memory database for this test's application, on WorkManager's own executors
 * (run inline, its serial executor and processor lock each other). [stopFreshWork] undoes it.
 */
fun startFreshWork(app: Application) {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
    val work = Configuration.Builder().build()
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor), true))
}

fun stopFreshWork() = WorkManagerImpl.setDelegate(null)

/**
 * The replacement server on this machine, with the app's base URLs pointed at it: started before
 * the test class's application, whose start-up builds the network layer.
 */
fun startReplacementServer(): ReplacementServer =
    ReplacementServer.start(0).also { System.setProperty("octocaller.server", it.baseUrl()) }

fun stopReplacementServer(server: ReplacementServer) {
    System.clearProperty("octocaller.server")
    server.stop()
}
