package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of checking whether the user is logged in.
 */
public interface LoginChecker {

    /**
     * Performs the login check.
     *
     * @return whether the user is logged in
     */
    Object isLoggedIn(Continuation<? super Boolean> continuation);
}
