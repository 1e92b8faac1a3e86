package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reports a phone number.
 */
public interface NumberReporter {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object reportNumber(String number, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
