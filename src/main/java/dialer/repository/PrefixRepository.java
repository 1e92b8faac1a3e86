package dialer.repository;

import cz.gartelix.core.Result;

import kotlin.Unit;

public interface PrefixRepository {
  /**
   * The new prefix comes first and the old one second, the reverse of reading order.
   */
  Object replacePrefix(String newPrefix, String oldPrefix, kotlin.coroutines.Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object clearPrefixes(kotlin.coroutines.Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object removePrefix(String prefix, kotlin.coroutines.Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object addPrefix(String prefix, kotlin.coroutines.Continuation<? super Result<Unit, ? extends Exception>> continuation);

}
