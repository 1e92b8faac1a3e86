package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.aPresentation.models.CallLogEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Loads the list of exception rules.
 */
public interface ExceptionRuleSource {

    /**
     * Suspending call; the exception list comes back inside the Result.
     */
    Object getExceptions(Continuation<? super Result<? extends List<CallLogEntry>, ? extends Exception>> continuation);
}
