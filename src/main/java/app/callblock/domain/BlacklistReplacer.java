package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.database.models.Blacklist;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Replaces the blacklist with the provided items.
 */
public interface BlacklistReplacer {

    /**
     * Suspending call; a Unit Result reports only whether the whole replacement succeeded.
     */
    Object replaceAll(List<Blacklist> blacklists, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
