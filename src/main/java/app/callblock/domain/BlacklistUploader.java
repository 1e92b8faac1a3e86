package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Uploads the provided items to the server's blacklist.
 */
public interface BlacklistUploader {

    /**
     * Suspending call; a Unit Result reports only whether the whole upload succeeded.
     */
    Object uploadAll(List<Blacklist> blacklists, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
