package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Synchronizes call blocking data.
 */
public interface SyncAction {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object sync(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
