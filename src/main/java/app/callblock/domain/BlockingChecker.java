package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of performing a blocking check.
 */
public interface BlockingChecker {

    /**
     * Performs the blocking check.
     *
     * @return whether blocking applies
     */
    Object isBlocking(Continuation<? super Boolean> continuation);
}
