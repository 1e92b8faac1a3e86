/*
 * Declares a suspending anonymous registration; its Result holds Unit or an exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Registers anonymously.
 */
public interface AnonymousRegisterAction {

    Object registerAnonymously(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
