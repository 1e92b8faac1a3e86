package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of telling whether the periodic in-app review is due.
 */
public interface ReviewDueChecker {

    /**
     * Checks whether the periodic in-app review is due.
     *
     * @return whether the review is due
     */
    Object isReviewDue(Continuation<? super Boolean> continuation);
}
