package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Clears the call history.
 */
public interface ClearHistoryAction {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object clearHistory(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
