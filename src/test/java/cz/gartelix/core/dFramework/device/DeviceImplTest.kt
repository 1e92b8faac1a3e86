/*
 * Checks DeviceImpl's reads of the call log and the contacts against cursors that Robolectric's
 * shadow content resolver serves for each URI. The rows helper registers a RoboCursor for one URI,
 * so each test calls it before the DeviceImpl method that queries that URI. Results are unwrapped
 * by casting to Success, so a Failure ends the test with a ClassCastException instead of a failed
 * assertion.
 */
package cz.gartelix.core.dFramework.device

import android.app.Application
import android.net.Uri
import android.provider.CallLog.Calls
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.PhoneLookup
import androidx.test.core.app.ApplicationProvider
import app.model.NumberCategory
import app.model.PhoneContact
import com.google.gson.Gson
import cz.gartelix.core.Success
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor

@RunWith(RobolectricTestRunner::class)
class DeviceImplTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val device = DeviceImpl(context, Gson())

    /**
     * Column names are set before the rows, and each values array must list its cells in the same
     * order as columns, since RoboCursor reads a cell by its column index.
     */
    private fun rows(uri: Uri, columns: List<String>, vararg values: Array<Any?>) =
        shadowOf(context.contentResolver).setCursor(uri, RoboCursor().apply {
            setColumnNames(columns)
            setResults(arrayOf(*values))
        })

    @Test
    fun callLogGivesTheLatestCallOfEachNumberAndSkipsRowsWithoutOne() = runBlocking {
        // Rows run newest first by DATE. The row with a null number is dropped. The number seen
        // twice keeps only its entry dated 3000, not the one dated 1000. The missed call's null
        // cached name comes back as an empty name. That leaves two entries, in this order.
        rows(Calls.CONTENT_URI, listOf(Calls._ID, Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DATE, Calls.DURATION),
            arrayOf(4, null, null, Calls.INCOMING_TYPE, 4000L, 0L),
            arrayOf(3, "+420777123456", "Anna", Calls.INCOMING_TYPE, 3000L, 30L),
            arrayOf(2, "+420606111222", null, Calls.MISSED_TYPE, 2000L, 0L),
            arrayOf(1, "+420777123456", "Anna", Calls.OUTGOING_TYPE, 1000L, 60L))

        val calls = (device.getCallLogNumbers() as Success).value
        assertEquals(listOf(Triple("+420777123456", "Anna", 3000L), Triple("+420606111222", "", 2000L)),
            calls.map { Triple(it.formattedNumber.originalNumber, it.name, it.date) })
    }

    @Test
    fun contactsGiveOneEntryPerNumberSkipRowsWithoutOneAndAreFoundByNumber() = runBlocking {
        // Contact 7 has two rows for one number, with and without spaces. The HAS_PHONE_NUMBER 0
        // row and the null-number row are skipped. One contact remains, whose FormattedNumber
        // holds only the number without spaces, with -1 in the code fields and empty strings
        // elsewhere.
        rows(Phone.CONTENT_URI, listOf(Phone.HAS_PHONE_NUMBER, Phone.NUMBER, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.PHOTO_URI),
            arrayOf(1, "+420 777 123 456", 7L, "Anna", null),
            arrayOf(1, "+420777123456", 7L, "Anna", null),
            arrayOf(0, "", 8L, "Bob", null),
            arrayOf(1, null, 9L, "Cyril", null))

        assertEquals(listOf(PhoneContact(7L, "Anna", "", "", NumberType.SUSPICIOUS, NumberCategory.SIM, FormattedNumber(-1, "", -1L, "+420777123456", ""))),
            (device.getContactList() as Success).value)

        val number = FormattedNumber(420, "CZ", 777123456L, "+420777123456", "+420 777 123 456")
        // The lookup cursor is served only at the filter URI with the encoded original number
        // appended, so findContact must query exactly that URI. The expected contact carries the
        // row's photo URI and the very FormattedNumber passed in.
        rows(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number.originalNumber)),
            listOf(PhoneLookup._ID, PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_URI), arrayOf(7L, "Anna", "content://photo/7"))
        assertEquals(PhoneContact(7L, "Anna", "", "content://photo/7", NumberType.SUSPICIOUS, NumberCategory.SIM, number),
            (device.findContact(number) as Success).value)
    }
}
