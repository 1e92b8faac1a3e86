package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Flushes cached data.
 */
public interface CacheFlushAction {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object flush(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
