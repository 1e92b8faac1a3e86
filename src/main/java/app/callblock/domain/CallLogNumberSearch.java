package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.device.models.CallLogNumber;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of obtaining call log numbers
 * related to a given number.
 */
public interface CallLogNumberSearch {

    /**
     * Searches for all {@link CallLogNumber}s under the specific number.
     *
     * @param number of which directly related numbers are searched for.
     * @return list of numbers directly related to the given one.
     */
    Object searchByNumber(String number, Continuation<? super Result<? extends List<CallLogNumber>, ? extends Exception>> continuation);
}
