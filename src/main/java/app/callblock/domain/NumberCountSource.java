package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.coroutines.Continuation;

/**
 * Counts the entries for the given number.
 */
public interface NumberCountSource {

    /**
     * Suspending call; the count comes back inside the Result or fails.
     */
    Object countByNumber(String number, Continuation<? super Result<Integer, ? extends Exception>> continuation);
}
