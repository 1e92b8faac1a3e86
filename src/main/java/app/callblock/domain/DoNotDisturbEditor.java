package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.DoNotDisturb;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of saving a new do not disturb
 * rule or updating an already existing one.
 */
public interface DoNotDisturbEditor {

    /**
     * Saves the given {@link DoNotDisturb} to the repository.
     * Returns the saved rule in case of successful insert.
     *
     * @param doNotDisturb to be inserted to the repository
     * @return saved {@link DoNotDisturb}
     */
    Object edit(DoNotDisturb doNotDisturb, Continuation<? super Result<DoNotDisturb, ? extends Exception>> continuation);
}
