package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.aPresentation.models.CallLogEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Loads the list of blocking rules.
 */
public interface RuleSource {

    /**
     * Suspending call; the rule list comes back inside the Result.
     */
    Object getRules(Continuation<? super Result<? extends List<CallLogEntry>, ? extends Exception>> continuation);
}
