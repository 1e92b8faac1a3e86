/*
 * Declares suspending storage calls for blacklist entries, do-not-disturb entries and log records.
 * Each method is in Kotlin's compiled suspend form: it returns either its value or the
 * coroutine-suspended marker, and the value reaches the Continuation. Outcomes arrive wrapped in
 * Result so a storage failure comes back as an Exception value, except isNumberBlacklisted, which
 * delivers a bare Boolean.
 */
package app.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;
import cz.gartelix.core.dFramework.database.models.DoNotDisturb;
import cz.gartelix.core.dFramework.database.models.Log;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Local storage of blacklist, do-not-disturb and log entries. */
public interface LocalDataSource {
    Object getBlacklist(Continuation<? super Result<? extends List<Blacklist>, ? extends Exception>> completion);

    Object getDoNotDisturbList(Continuation<? super Result<? extends List<DoNotDisturb>, ? extends Exception>> completion);

    /**
     * Add, update and delete of a do-not-disturb entry each hand back a DoNotDisturb in the Result
     * rather than Unit.
     */
    Object addDoNotDisturb(DoNotDisturb item, Continuation<? super Result<DoNotDisturb, ? extends Exception>> completion);

    Object updateDoNotDisturb(DoNotDisturb item, Continuation<? super Result<DoNotDisturb, ? extends Exception>> completion);

    /**
     * With no Result wrapper there is no channel for a storage error here; findBlacklistByNumber
     * is the Result-bearing lookup.
     */
    Object isNumberBlacklisted(FormattedNumber number, Continuation<? super Boolean> completion);

    Object deleteDoNotDisturb(DoNotDisturb item, Continuation<? super Result<DoNotDisturb, ? extends Exception>> completion);

    /**
     * Deletes only the given entries, whereas replaceBlacklist writes the given entries over their
     * stored rows and clearBlacklist empties the list.
     */
    Object removeBlacklistEntries(List<Blacklist> list, Continuation<? super Result<Unit, ? extends Exception>> completion);

    Object updateBlacklist(Blacklist blacklist, Continuation<? super Result<Blacklist, ? extends Exception>> completion);

    Object getOldestLog(Continuation<? super Result<Log, ? extends Exception>> completion);

    /**
     * Takes the number as a plain String, not a FormattedNumber like the lookups, so the caller
     * chooses its text form.
     */
    Object deleteBlacklistByNumber(String number, Continuation<? super Result<Unit, ? extends Exception>> completion);

    /**
     * On success the Result carries the number of rows deleted.
     */
    Object deleteLog(Log log, Continuation<? super Result<Integer, ? extends Exception>> completion);

    /**
     * The count comes in a Result, so a failed query is told apart from a count of zero.
     */
    Object getLogCount(Continuation<? super Result<Integer, ? extends Exception>> completion);

    Object replaceBlacklist(List<Blacklist> items, Continuation<? super Result<Unit, ? extends Exception>> completion);

    Object insertLog(Log entry, Continuation<? super Result<Unit, ? extends Exception>> completion);

    Object getLogs(Continuation<? super Result<? extends List<Log>, ? extends Exception>> completion);

    /**
     * Day, hour and minute are plain ints, so callers and implementations must keep the same
     * order.
     */
    Object isDoNotDisturbActive(int day, int hour, int minute, Continuation<? super Result<Boolean, ? extends Exception>> completion);

    Object addBlacklist(Blacklist blacklist, Continuation<? super Result<Blacklist, ? extends Exception>> completion);

    Object findBlacklistByNumber(FormattedNumber formattedNumber, Continuation<? super Result<Blacklist, ? extends Exception>> completion);

    Object clearBlacklist(Continuation<? super Result<Unit, ? extends Exception>> completion);
}
