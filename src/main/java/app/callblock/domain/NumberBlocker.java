package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Blocks the given number.
 */
public interface NumberBlocker {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object blockNumber(String number, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
