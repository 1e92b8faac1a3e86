package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Uploads the local blacklist and takes the server's blacklist in its place.
 */
public interface BlacklistSyncAction {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object syncBlacklist(Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
