/*
 * Declares suspending operations on blacklist entries: reading all entries or one by formatted
 * number, adding, updating, removing and uploading lists, syncing and clearing. Each takes a
 * Continuation and returns Object, as Kotlin suspend functions do. Every answer except
 * isNumberBlocked is a Result holding either a value or an Exception, with Unit where no value
 * comes back.
 */
package dialer.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BlacklistRepository {

  Object getAllBlacklist(Continuation<? super Result<? extends List<Blacklist>, ? extends Exception>> continuation);
  Object addToBlacklist(Blacklist blacklist, Continuation<? super Result<Blacklist, ? extends Exception>> continuation);
  Object removeBlacklistEntries(List<Blacklist> blacklist, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object uploadBlacklistEntries(List<Blacklist> blacklist, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object getBlacklistEntry(FormattedNumber number, Continuation<? super Result<Blacklist, ? extends Exception>> continuation);
  Object updateBlacklist(Blacklist blacklist, Continuation<? super Result<Blacklist, ? extends Exception>> continuation);
  Object syncBlacklist(Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object clearBlacklist(Continuation<? super Result<Unit, ? extends Exception>> continuation);

  /**
   * Answers with a plain Boolean, so a failure cannot be reported through a Result here.
   */
  Object isNumberBlocked(FormattedNumber number, Continuation<? super Boolean> continuation);

}
