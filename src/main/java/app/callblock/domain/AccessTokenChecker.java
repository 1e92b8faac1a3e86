package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Checks whether an access token is stored.
 */
public interface AccessTokenChecker {

    /**
     * Suspending call; the Boolean comes back directly or through the continuation.
     */
    Object hasAccessToken(Continuation<? super Boolean> continuation);
}
