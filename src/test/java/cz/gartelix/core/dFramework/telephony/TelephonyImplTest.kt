/*
 * Checks TelephonyImpl's number formatting and region lookups. The SIM country is set to cz
 * through the TelephonyManager shadow before TelephonyImpl is built around that manager.
 */
package cz.gartelix.core.dFramework.telephony

import android.app.Application
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TelephonyImplTest {

    @Test
    fun numbersAreFormattedAndRegionsFound() = runBlocking {
        val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(TelephonyManager::class.java)!!
        shadowOf(manager).setSimCountryIso("cz")
        val telephony = TelephonyImpl(manager)

        // An international number with spaces parses into code 420, region CZ, national number
        // 777123456, the number without spaces, and the spaced display form.
        assertEquals(Success(FormattedNumber(420, "CZ", 777123456L, "+420777123456", "+420 777 123 456")),
            telephony.formatNumber("+420 777 123 456", false))
        // A national number takes the SIM's region.
        assertEquals(420, (telephony.formatNumber("777 123 456", true) as Success).value.countryCode)
        // Code 420 and the default region both give CZ, so the SIM country set as cz above reads
        // back in upper case.
        assertEquals(listOf("CZ", "CZ"), listOf(telephony.getRegionByCode(420), telephony.getDefaultRegion()).map { (it as Success).value.region })
    }
}
