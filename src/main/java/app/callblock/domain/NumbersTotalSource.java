package app.callblock.domain;

import app.model.NumbersTotal;

import kotlin.coroutines.Continuation;

/**
 * Loads the numbers total.
 */
public interface NumbersTotalSource {

    /**
     * Suspending call; the total comes back directly, without a Result wrapper.
     */
    Object getNumbersTotal(Continuation<? super NumbersTotal> continuation);
}
