package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Removes a list of blacklist entries.
 */
public interface BlacklistRemover {

    /**
     * Suspending call; a Unit Result reports only whether the whole removal succeeded.
     */
    Object removeAll(List<Blacklist> blacklists, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
