/*
 * Declares a suspending read of all do-not-disturb entries, returned as a list inside a Result or
 * an exception.
 */
package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.DoNotDisturb;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Retrieves all do-not-disturb entries.
 */
public interface DoNotDisturbSource {

    Object getAll(Continuation<? super Result<? extends List<DoNotDisturb>, ? extends Exception>> continuation);
}
