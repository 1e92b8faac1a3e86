package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.Subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Applies call blocking settings from a subscription.
 */
public interface SettingsApplier {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object apply(Subscription subscription, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
