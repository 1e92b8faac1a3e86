package app.callblock.domain;

import app.model.NumbersTotal;

import kotlin.coroutines.Continuation;

/**
 * Loads the app configuration.
 */
public interface NumbersTotalSource {

    /**
     * Suspending call; the config comes back directly, without a Result wrapper.
     */
    Object getNumbersTotal(Continuation<? super NumbersTotal> continuation);
}
