/*
 * Declares suspending calls to set a Subscription, query hasFeature and read a version code, each
 * answered as a Result.
 */
package dialer.repository;

import cz.gartelix.core.Result;

import app.model.Subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SyncManager {
    Object setSubscription(Subscription subscription, Continuation<? super Result<Unit, ? extends Exception>> continuation);
    Object hasFeature(Continuation<? super Result<Boolean, ? extends Exception>> continuation);
    Object getVersionCode(Continuation<? super Result<Integer, ? extends Exception>> continuation);
}
