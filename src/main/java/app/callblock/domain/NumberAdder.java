package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Adds a number to the blacklist.
 */
public interface NumberAdder {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object addNumber(String number, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
