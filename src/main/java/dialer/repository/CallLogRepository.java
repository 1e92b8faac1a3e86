package dialer.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.LogType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CallLogRepository {
  /**
   * Every field is a separate argument; timestamp is passed as a String, not a number.
   */
  Object insertCallLog(int type, String number, int duration, String timestamp, String logClass, String name, boolean isNew, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object logEvent(LogType logType, String message, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
