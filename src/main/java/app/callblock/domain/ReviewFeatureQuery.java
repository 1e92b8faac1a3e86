package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Takes the review feature flag, clearing it once it is read as set.
 */
public interface ReviewFeatureQuery {

    /**
     * Suspending call; the Boolean comes back directly or through the continuation.
     */
    Object consumeReviewFeature(Continuation<? super Boolean> continuation);
}
