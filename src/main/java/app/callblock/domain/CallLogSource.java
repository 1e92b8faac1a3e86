package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.device.models.CallLogNumber;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of obtaining
 * all user's call log entries.
 */
public interface CallLogSource {

    /**
     * Obtains user's call log entries.
     *
     * @return user's call log entries
     */
    Object getCallLog(Continuation<? super Result<? extends List<CallLogNumber>, ? extends Exception>> continuation);
}
