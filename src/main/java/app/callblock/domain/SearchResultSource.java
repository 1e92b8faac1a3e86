package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.PhoneContact;
import kotlin.coroutines.Continuation;

/**
 * Defines how a search result is pulled from the data source.
 */
public interface SearchResultSource {

    /**
     * Suspending call; the Result comes back directly or through the continuation.
     */
    Object search(String query, Continuation<? super Result<PhoneContact, ? extends Exception>> continuation);
}
