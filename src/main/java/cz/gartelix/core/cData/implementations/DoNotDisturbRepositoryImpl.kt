/*
 * Passes do-not-disturb rule storage through to the local data source and decides which call
 * action applies right now. getDndAction asks the data source whether do-not-disturb is active for
 * the current day, hour and minute, falls back to IDENTIFY when it is not, and only then maps the
 * stored preference to a block or silence action. getDndSummary renders the stored rules as text,
 * one line each.
 */
package cz.gartelix.core.cData.implementations

import app.model.CallAction
import app.model.CallBlockAction
import app.repository.LocalDataSource
import app.repository.PreferencesStore
import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import dialer.repository.DoNotDisturbRepository
import org.joda.time.DateTime

class DoNotDisturbRepositoryImpl constructor (
        private val database: LocalDataSource,
        private val preferences: PreferencesStore
) : DoNotDisturbRepository {

    override suspend fun getDndRules(): Result<List<DoNotDisturb>, Exception> = database.getDoNotDisturbList()

    override suspend fun addDndRule(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> = database.addDoNotDisturb(disturb)

    override suspend fun updateDndRule(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> = database.updateDoNotDisturb(disturb)

    override suspend fun removeDndRule(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> = database.deleteDoNotDisturb(disturb)

    override suspend fun getDndAction(): Result<CallAction, Exception> {
        val now: DateTime = DateTime()
        // DATE (Joda's Sunday = 7 is mapped to 0)
        val day = if (now.dayOfWeek > 6) 0 else now.dayOfWeek
        val hour = now.hourOfDay
        val minute = now.minuteOfHour

        // IS ACTIVE
        when (val dateResult = database.isDoNotDisturbActive(day, hour, minute)) {
            is Success -> if (!dateResult.value)
                // When inactive the call is only identified; a data source Failure is returned
                // unchanged.
                return Success(CallAction.IDENTIFY)
            is Failure -> return dateResult
        }

        // The stored preference is used as the ordinal index into CallBlockAction; a value outside
        // its range throws here, uncaught.
        return Success(when(CallBlockAction.values()[preferences.getDoNotDisturbAction().toInt()]) {
            CallBlockAction.TURN_OFF_RINGTONE -> CallAction.TURN_OFF_RINGTONE
            CallBlockAction.BLOCK_CALL -> CallAction.BLOCK
        })
    }

    override suspend fun getDndSummary(): Result<String, Exception> = when (val result = getDndRules()) {
        is Success -> {
            val dndList = result.value
            // An empty rule list still yields one line, so the summary is never blank.
            val dndListString = if (dndList.isEmpty()) {
                "no records\n"
            } else {
                val builder = StringBuilder()
                // Example: an active Monday–Friday rule from 8:05 to 17:30 prints "08:05-17:30
                // days:_MTWTF_ active:true".
                dndList.forEach { builder.appendLine("${formatTwoDigits(it.fromHour)}:${formatTwoDigits(it.fromMinute)}-${formatTwoDigits(it.toHour)}:${formatTwoDigits(it.toMinute)} days:${formatDays(it)} active:${it.active}") }
                builder.toString()
            }

            Success(dndListString)
        }
        is Failure -> result
    }

    /**
     * Zero-pads to at least two digits, e.g. 5 becomes "05".
     */
    private fun formatTwoDigits(value: Int): String = String.format("%02d", value)

    /**
     * Emits one character per days entry, its letter when set and an underscore when not.
     */
    private fun formatDays(dnd: DoNotDisturb): String = dnd.days.withIndex().joinToString("") { (index, active) -> if (active) dayLetter(index).toString() else "_" }

    /**
     * Indices beyond 6 map to '?'.
     */
    private fun dayLetter(day: Int): Char = when(day) {
        0, 6 -> 'S' // Sunday, Saturday
        1 -> 'M' // Monday
        2, 4 -> 'T' // Tuesday, Thursday
        3 -> 'W' // Wednesday
        5 -> 'F' // Friday
        else -> '?'
    }

}
