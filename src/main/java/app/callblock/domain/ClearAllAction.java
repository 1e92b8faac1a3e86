package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Clears all call blocking data.
 */
public interface ClearAllAction {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object clearAll(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
