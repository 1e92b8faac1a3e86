package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Asks for a password reset for an email address.
 */
public interface PasswordResetAction {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object resetPassword(String email, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
