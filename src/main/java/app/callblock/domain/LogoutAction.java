/*
 * Declares a suspending log-out whose Result holds Unit or an exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Logs out.
 */
public interface LogoutAction {

    Object logOut(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
