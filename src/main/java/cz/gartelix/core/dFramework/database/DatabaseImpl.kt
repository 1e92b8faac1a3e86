/*
 * Implements LocalDataSource over a Room database that holds blacklist entries, do-not-disturb
 * rules and logs. Each method converts between domain models and stored entries through the
 * converter extension functions and calls the matching DAO. It wraps the outcome in Success or
 * Failure, so exceptions from the DAO or the conversion come back as values and are not thrown.
 * isNumberBlacklisted is built on findBlacklistByNumber. Only findBlacklistByNumber and
 * isDoNotDisturbActive switch to Dispatchers.IO; the others run on the caller's context, which
 * allowMainThreadQueries permits even on the main thread.
 */
package cz.gartelix.core.dFramework.database

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import app.blacklist.BlacklistDao
import app.blacklist.LogDao
import app.blacklist.DoNotDisturbDao
import app.converters.toBlacklist
import app.converters.toBlacklistEntry
import app.converters.toDoNotDisturb
import app.converters.toDoNotDisturbEntry
import app.converters.toLog
import app.converters.toLogEntry
import app.repository.LocalDataSource
import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.database.migrations.fourToFiveMigration
import cz.gartelix.core.dFramework.database.migrations.fiveToSixMigration
import cz.gartelix.core.dFramework.database.migrations.sixToSevenMigration
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import cz.gartelix.core.dFramework.database.models.Log
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class DatabaseImpl constructor(app: Application, appName: String) : LocalDataSource {

    /**
     * The database file name is appName lowercased with the default locale, so "CallBlocker" opens
     * "callblocker". The three migrations are registered with the builder so an existing file can
     * be upgraded along that chain.
     */
    private val database = Room.databaseBuilder(app, CallBlockerDatabase::class.java, appName.lowercase(Locale.getDefault())).allowMainThreadQueries().addMigrations(
        fourToFiveMigration,
        fiveToSixMigration,
        sixToSevenMigration
    ).build()

    override suspend fun addBlacklist(blacklist: Blacklist): Result<Blacklist, Exception> = try {
        // The insert's return value is ignored, and Success carries the caller's object rather
        // than a re-read row.
        database.getBlacklistDao().insert(blacklist.toBlacklistEntry())
        Success(blacklist)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun clearBlacklist(): Result<Unit, Exception> = try {
        database.getBlacklistDao().deleteAll()
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun findBlacklistByNumber(number: FormattedNumber): Result<Blacklist, Exception> = withContext(Dispatchers.IO){
        try {
            // The lookup uses the separate country code and national number of the formatted
            // number, not a raw string.
            val blacklist = database.getBlacklistDao()
                .findByCountryAndNumber(number.countryCode, number.nationalNumber)
            // When no row matches, the result is Failure(NullPointerException()), so "not found"
            // and a real error both reach callers as Failure.
            blacklist?.let {
                Success(
                    blacklist.toBlacklist()
                )
            } ?: Failure(
                NullPointerException()
            )
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun getBlacklist(): Result<List<Blacklist>, Exception> = try {
        Success(database.getBlacklistDao().getAll().map { it.toBlacklist() })
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getDoNotDisturbList(): Result<List<DoNotDisturb>, Exception> = try {
        Success(database.getDoNotDisturbDao().getAll().map { it.toDoNotDisturb() })
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun addDoNotDisturb(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> =
        try {
            // A returned value of zero or less is turned into a Failure with a fixed message
            // instead of Success.
            if (database.getDoNotDisturbDao()
                    .insert(disturb.toDoNotDisturbEntry()) > 0){
                Success(disturb)
            } else {
                Failure(
                    Exception("No rows updated.")
                )
            }
        } catch (e: Exception) {
            Failure(e)
        }

    override suspend fun updateDoNotDisturb(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> =
        try {
            // Success only when the update reports a value above zero; otherwise a Failure with a
            // fixed message is returned.
            if(database.getDoNotDisturbDao().update(disturb.toDoNotDisturbEntry()) > 0) {
                Success(disturb)
            } else {
                Failure(
                    Exception("No rows deleted.")
                )
            }
        } catch (e: Exception) {
            Failure(e)
        }

    override suspend fun isNumberBlacklisted(number: FormattedNumber): Boolean {
        return try {
            // A Success (a row was found) gives true; any Failure, including the not-found case,
            // gives false.
            when(val r = findBlacklistByNumber(number)){
                is Success -> {
                    r.value
                    true
                }
                is Failure -> {
                    r.exception
                    false
                }
            }
        } catch (e: Exception) { false }
    }

    override suspend fun deleteDoNotDisturb(disturb: DoNotDisturb): Result<DoNotDisturb, Exception> =
        try {
            // The delete result is not checked, so Success is returned even when nothing was
            // removed.
            database.getDoNotDisturbDao()
                .delete(disturb.toDoNotDisturbEntry())
            Success(disturb)
        } catch (e: Exception) {
            Failure(e)
        }

    override suspend fun removeBlacklistEntries(list: List<Blacklist>): Result<Unit, Exception> =
        try {
            // Entries are deleted one at a time with no surrounding transaction. If the third of
            // five throws, the first two stay deleted and Failure is returned.
            list.map { it.toBlacklistEntry() }.forEach {
                database.getBlacklistDao().delete(it)
            }
            Success(Unit)
        } catch (e: Exception) {
            Failure(e)
        }

    override suspend fun updateBlacklist(blacklist: Blacklist): Result<Blacklist, Exception> = try {
        // The update count is ignored, so an entry with no matching row still returns Success.
        database.getBlacklistDao().update(blacklist.toBlacklistEntry())
        Success(blacklist)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getOldestLog(): Result<Log, Exception> = try {
        // Wraps the DAO's getFirst row; a DAO or conversion exception becomes Failure.
        Success(database.getLogDao().getFirst().toLog())
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun deleteBlacklistByNumber(number: String): Result<Unit, Exception> = try {
        // This takes a plain string, unlike findBlacklistByNumber, which matches on country code
        // and national number.
        database.getBlacklistDao().deleteByNumber(number)
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun deleteLog(log: Log): Result<Int, Exception> = try {
        // Success carries the DAO's delete result unchanged.
        Success(database.getLogDao().delete(log.toLogEntry()))
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getLogCount(): Result<Int, Exception> = try {
        Success(database.getLogDao().count())
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun replaceBlacklist(list: List<Blacklist>): Result<Unit, Exception> = try {
        // Each entry is inserted separately. Nothing here clears the table first, so rows absent
        // from the list remain, and a failure partway leaves the earlier inserts in place.
        list.map { it.toBlacklistEntry() }.forEach {
            database.getBlacklistDao().insert(it)
        }
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun insertLog(log: Log): Result<Unit, Exception> = try {
        database.getLogDao().insert(log.toLogEntry())
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getLogs(): Result<List<Log>, Exception> = try {
        // Returns every stored log converted to the domain model; an empty table gives Success
        // with an empty list.
        Success(database.getLogDao().getAll().map { it.toLog() })
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * day selects the weekday's DAO count: 0 Sunday, 1 Monday, 2 Tuesday, 3 Wednesday, 4 Thursday,
     * 5 Friday. Any other value, including negatives, falls through to Saturday. hour and minute
     * are passed through unchanged, and a count above zero means active.
     */
    override suspend fun isDoNotDisturbActive(
        day: Int,
        hour: Int,
        minute: Int
    ): Result<Boolean, Exception> = withContext(Dispatchers.IO){
        // The whole check runs on Dispatchers.IO, unlike most methods in this class.
        try {
            val match = when(day){
                0 -> database.getDoNotDisturbDao().countActiveOnSunday(hour, minute)
                1 -> database.getDoNotDisturbDao().countActiveOnMonday(hour, minute)
                2 -> database.getDoNotDisturbDao().countActiveOnTuesday(hour, minute)
                3 -> database.getDoNotDisturbDao().countActiveOnWednesday(hour, minute)
                4 -> database.getDoNotDisturbDao().countActiveOnThursday(hour, minute)
                5 -> database.getDoNotDisturbDao().countActiveOnFriday(hour, minute)
                else -> database.getDoNotDisturbDao().countActiveOnSaturday(hour, minute)
            }
            // With count 2 the result is Success(true), and with count 0 it is Success(false).
            Success(match > 0)
        } catch (e: Exception) {
            Failure(e)
        }
    }

    /**
     * Room generates the concrete subclass from this abstract class; the builder above creates it
     * from CallBlockerDatabase::class.java, and every method in this class reaches the data
     * through one of these three DAO getters.
     */
    abstract class CallBlockerDatabase : RoomDatabase() {
        abstract fun getBlacklistDao(): BlacklistDao

        abstract fun getDoNotDisturbDao(): DoNotDisturbDao

        abstract fun getLogDao(): LogDao

    }

    private companion object

}
