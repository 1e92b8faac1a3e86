package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Logs in with a Google token.
 */
public interface GoogleLoginAction {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object loginWithGoogle(String token, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
