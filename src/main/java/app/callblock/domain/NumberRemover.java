package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Removes a number from the blacklist.
 */
public interface NumberRemover {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object removeNumber(String number, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
