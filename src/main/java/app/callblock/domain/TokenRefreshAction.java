/*
 * Declares a suspending refresh of the sign-in tokens; its Result holds Unit or an exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Refreshes the sign-in tokens.
 */
public interface TokenRefreshAction {

    Object refreshTokens(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
