package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Tells whether this start of the app offers the sign-in.
 */
public interface LoginDialogChecker {

    /**
     * Suspending call; the Boolean comes back directly or through the continuation.
     */
    Object shouldShowLoginDialog(Continuation<? super Boolean> continuation);
}
