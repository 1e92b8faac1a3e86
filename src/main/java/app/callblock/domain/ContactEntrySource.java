package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.aPresentation.models.CallLogEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Loads the contacts' numbers, each marked whether it is blacklisted.
 */
public interface ContactEntrySource {

    /**
     * Suspending call; the entry list comes back inside the Result.
     */
    Object getContactEntries(Continuation<? super Result<? extends List<CallLogEntry>, ? extends Exception>> continuation);
}
