package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Checks whether the current platform is supported.
 */
public interface SupportChecker {

    /**
     * Suspending call; the Boolean comes back directly or through the continuation.
     */
    Object isSupported(Continuation<? super Boolean> continuation);
}
