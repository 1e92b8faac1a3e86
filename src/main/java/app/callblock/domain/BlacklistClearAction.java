/*
 * Declares a suspending clear of the local blacklist; its Result holds Unit or an exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Clears the local blacklist.
 */
public interface BlacklistClearAction {

    Object clearBlacklist(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
