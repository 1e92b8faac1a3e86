package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;

import kotlin.coroutines.Continuation;

/**
 * Updates a single blacklist entry.
 */
public interface BlacklistUpdater {

    /**
     * Updates a blacklist record.
     *
     * @param blacklist the blacklist to update
     * @return a {@link Result} containing the updated item or an error
     */
    Object update(Blacklist blacklist, Continuation<? super Result<Blacklist, ? extends Exception>> continuation);
}
