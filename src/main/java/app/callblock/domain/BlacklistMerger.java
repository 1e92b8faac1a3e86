package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Merges a list of blacklist entries into the existing blacklist.
 */
public interface BlacklistMerger {

    /**
     * Suspending call; a Unit Result reports only whether the whole merge succeeded.
     */
    Object mergeAll(List<Blacklist> blacklists, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
