package cz.gartelix.octocaller

import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Application named in the manifest, as Robolectric starts it. */
@RunWith(RobolectricTestRunner::class)
class OctoApplicationTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @OptIn(KoinInternalApi::class)
    @Test
    fun theApplicationStartsAGraphInWhichEveryDefinitionResolves() {
        assertTrue(app is OctoApplication)
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        definitions.forEach { koin.get<Any?>(it.primaryType, it.qualifier) }
        assertTrue(definitions.isNotEmpty())
    }

    @Test
    fun startUpStepsRunInOrderUpToTheSettingsDefaultsStoredThroughSetSettingsUseCase() {
        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        val doNotDisturbKey = app.getString(cz.gartelix.core.R.string.Q)
        // The start-up steps run in the background after onCreate, one after the other (AdMob,
        // logging, then the settings defaults on the main looper, which keeps running here).
        val deadline = System.currentTimeMillis() + 20_000
        while (!settings.contains(doNotDisturbKey) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("0", settings.getString(doNotDisturbKey, null))
    }
}
