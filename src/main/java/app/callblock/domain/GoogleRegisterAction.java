/*
 * Declares a suspending registration from a Google token string; the Result holds Unit or an
 * exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Registers with a Google token.
 */
public interface GoogleRegisterAction {

    Object registerWithGoogle(String token, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
