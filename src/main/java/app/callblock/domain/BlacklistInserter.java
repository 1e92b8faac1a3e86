package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;

import kotlin.coroutines.Continuation;

/**
 * Inserts a single blacklist entry.
 */
public interface BlacklistInserter {

    /**
     * Inserts a blacklist record.
     *
     * @param blacklist the blacklist to insert
     * @return a {@link Result} containing the inserted item or an error
     */
    Object insert(Blacklist blacklist, Continuation<? super Result<Blacklist, ? extends Exception>> continuation);
}
