/*
 * Declares a suspending save of a do-not-disturb entry; its Result yields a DoNotDisturb or an
 * exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.DoNotDisturb;

import kotlin.coroutines.Continuation;

/**
 * Saves a do-not-disturb entry.
 */
public interface DoNotDisturbWriter {

    Object save(DoNotDisturb doNotDisturb, Continuation<? super Result<DoNotDisturb, ? extends Exception>> continuation);
}
