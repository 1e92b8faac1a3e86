/*
 * Checks that PreferencesImpl reads back what it writes: a plain string, a Subscription stored
 * through Gson, and a boolean written straight into the default shared preferences under a key
 * resource.
 */
package cz.gartelix.core.dFramework.preferences

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.model.Subscription
import com.google.gson.Gson
import cz.gartelix.core.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val preferences = PreferencesImpl(app, Gson())

    @Test
    fun valuesAreReadBackUnderTheKeysTheyWereWrittenWith() = runBlocking {
        preferences.setDeviceUuid("device-1")
        assertEquals("device-1", preferences.getDeviceUuid())

        // The Subscription read back is compared with equals, so all three fields must survive the
        // Gson round trip.
        preferences.setSubscription(Subscription(5L, 30, true))
        assertEquals(Subscription(5L, 30, true), preferences.getSubscription())

        // The settings screen writes the default preferences under the key resources.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.J), true).apply()
        // The flag is read from the default shared preferences written just above, not from a
        // store of PreferencesImpl's own.
        assertTrue(preferences.isBlockHiddenNumbersEnabled())
    }
}
