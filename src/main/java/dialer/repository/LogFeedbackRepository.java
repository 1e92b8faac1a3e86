package dialer.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.LogType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogFeedbackRepository {
  /**
   * Every field is a separate argument; versionName is passed as a String, not a number.
   */
  Object sendLogFeedback(int versionCode, String versionName, int subjectId, String email, String message, String diagnostics, boolean includeLog, Continuation<? super Result<Unit, ? extends Exception>> continuation);
  Object logEvent(LogType logType, String message, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
