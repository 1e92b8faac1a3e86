package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.coroutines.Continuation;

/**
 * Counts the total number of entries.
 */
public interface CountProvider {

    /**
     * Suspending call; the count comes back inside the Result or fails.
     */
    Object count(Continuation<? super Result<Integer, ? extends Exception>> continuation);
}
