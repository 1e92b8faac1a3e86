package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Checks whether the call blocking service is enabled.
 */
public interface EnabledChecker {

    /**
     * Suspending call; the Boolean comes back directly or through the continuation.
     */
    Object isEnabled(Continuation<? super Boolean> continuation);
}
