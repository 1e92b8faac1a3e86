package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of checking whether the user is logged in.
 */
public interface LoginChecker {

    /**
     * Performs the blocking check.
     *
     * @return whether blocking applies
     */
    Object isLoggedIn(Continuation<? super Boolean> continuation);
}
