package app.callblock.domain;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of providing information
 * about the current default dialer.
 */
public interface DefaultDialerChecker {

    /**
     * Checks whether the app is the current default dialer.
     *
     * @return whether the app is the default dialer
     */
    Object isDefault(Continuation<? super Boolean> continuation);
}
