package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Unblocks the given number.
 */
public interface NumberUnblocker {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object unblockNumber(String number, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
