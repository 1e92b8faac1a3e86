package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of obtaining all
 * {@link Blacklist}s.
 */
public interface BlacklistSource {

    /**
     * Retrieves all {@link Blacklist}s.
     *
     * @return list of all {@link Blacklist}s
     */
    Object getAll(Continuation<? super Result<? extends List<Blacklist>, ? extends Exception>> continuation);
}
