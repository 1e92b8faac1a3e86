package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.coroutines.Continuation;

/**
 * Checks whether the call blocking service is currently active.
 */
public interface ServiceStateSource {

    /**
     * Suspending call; the Boolean state is wrapped in a Result that can fail.
     */
    Object isActive(Continuation<? super Result<Boolean, ? extends Exception>> continuation);
}
