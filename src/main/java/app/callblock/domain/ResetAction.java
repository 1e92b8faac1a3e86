package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Resets call blocking data.
 */
public interface ResetAction {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object reset(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
