package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.DoNotDisturb;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of updating an already
 * existing do not disturb rule.
 */
public interface DoNotDisturbEditor {

    /**
     * Updates the given {@link DoNotDisturb} in the repository.
     * Returns the updated rule in case of successful update.
     *
     * @param doNotDisturb to be updated in the repository
     * @return updated {@link DoNotDisturb}
     */
    Object edit(DoNotDisturb doNotDisturb, Continuation<? super Result<DoNotDisturb, ? extends Exception>> continuation);
}
