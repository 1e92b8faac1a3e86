package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.aPresentation.models.CallLogEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Loads the call log's numbers, each marked whether it is blacklisted.
 */
public interface CallLogEntrySource {

    /**
     * Suspending call; the entry list comes back inside the Result.
     */
    Object getCallLogEntries(Continuation<? super Result<? extends List<CallLogEntry>, ? extends Exception>> continuation);
}
