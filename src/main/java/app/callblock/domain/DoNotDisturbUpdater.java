/*
 * Declares a suspending update of an existing do-not-disturb entry; the Result carries a
 * DoNotDisturb or an exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.DoNotDisturb;

import kotlin.coroutines.Continuation;

/**
 * Updates an existing do-not-disturb entry.
 */
public interface DoNotDisturbUpdater {

    Object update(DoNotDisturb doNotDisturb, Continuation<? super Result<DoNotDisturb, ? extends Exception>> continuation);
}
