/*
 * Declares a suspending registration from a Facebook token string; the Result holds Unit or an
 * exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Registers with a Facebook token.
 */
public interface FacebookRegisterAction {

    Object registerWithFacebook(String token, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
