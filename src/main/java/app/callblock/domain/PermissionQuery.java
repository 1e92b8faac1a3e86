package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Checks whether the app has the required permissions.
 */
public interface PermissionQuery {

    /**
     * Suspending call; the Boolean comes back directly or through the continuation.
     */
    Object hasPermission(Continuation<? super Boolean> continuation);
}
