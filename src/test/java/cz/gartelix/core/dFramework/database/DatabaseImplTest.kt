/*
 * Tests DatabaseImpl directly under Robolectric. It adds, finds, edits and removes a blacklist
 * entry, matches a do-not-disturb rule by time and day, and inserts, counts and deletes log rows.
 * Every result comes back wrapped in Success or Failure.
 */
package cz.gartelix.core.dFramework.database

import androidx.test.core.app.ApplicationProvider
import cz.gartelix.core.Failure
import cz.gartelix.core.Success
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import cz.gartelix.core.dFramework.database.models.Log
import cz.gartelix.core.dFramework.database.models.LogType
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseImplTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own DatabaseImpl
     * named OctoCaller.
     */
    private val database = DatabaseImpl(ApplicationProvider.getApplicationContext(), "OctoCaller")

    @Test
    fun blacklistEntryIsAddedFoundEditedAndRemoved() = runBlocking {
        val number = FormattedNumber(420, "CZ", 777123456L, "+420777123456", "+420 777 123 456")
        val entry = Blacklist(1L, "Pizza", "calls at night", "", NumberType.SPAM, number)
        database.addBlacklist(entry)

        // The region is not stored.
        val found = (database.findBlacklistByNumber(number) as Success).value
        // Apart from the region, the found entry equals the one added, so every other field
        // survives the round trip.
        assertEquals(entry.copy(formattedNumber = number.copy(regionCode = "")), found)

        database.updateBlacklist(found.copy(name = "Pizza place", numberType = NumberType.SCAM))
        // The blacklist then holds just the one edited entry.
        assertEquals(listOf("Pizza place" to NumberType.SCAM), (database.getBlacklist() as Success).value.map { it.name to it.numberType })

        database.removeBlacklistEntries(listOf(found))
        assertTrue(database.findBlacklistByNumber(number) is Failure)
        // After removal the lookup fails and isNumberBlacklisted returns false.
        assertFalse(database.isNumberBlacklisted(number))
    }

    @Test
    fun doNotDisturbRuleMatchesTimesInsideItsWindowOnItsDays() = runBlocking {
        // 9:30 to 17:15 on mondays; days run from sunday (0) to saturday (6).
        val rule = DoNotDisturb(2L, 9, 30, 17, 15, true, booleanArrayOf(false, true, false, false, false, false, false))
        assertEquals(Success(rule), database.addDoNotDisturb(rule))

        // The arguments are day, hour and minute, so monday 12:05 falls inside the window.
        assertEquals(Success(true), database.isDoNotDisturbActive(1, 12, 5))
        // The start time 9:30 itself counts as inside.
        assertEquals(Success(true), database.isDoNotDisturbActive(1, 9, 30))
        // 17:16 is one minute past the end, so it falls outside.
        assertEquals(Success(false), database.isDoNotDisturbActive(1, 17, 16))
        // Sunday is not among the rule's days.
        assertEquals(Success(false), database.isDoNotDisturbActive(0, 12, 5))
    }

    @Test
    fun logRowsAreWrittenCountedAndDropped() = runBlocking {
        val first = Log(100L, LogType.LOGIN, "signed in")
        val second = Log(200L, LogType.OFFLINE, "no network")
        // insertLog writes a row and deleteLog drops one.
        database.insertLog(first)
        database.insertLog(second)
        // The count covers both inserted rows.
        assertEquals(Success(2), database.getLogCount())

        assertEquals(Success(1), database.deleteLog(first))
        // Only the second row is left.
        assertEquals(Success(listOf(second)), database.getLogs())
    }
}
