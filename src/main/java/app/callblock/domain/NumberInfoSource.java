package app.callblock.domain;

import cz.gartelix.core.Result;
import app.call.CallScreeningResult;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of obtaining information
 * about a given phone number.
 */
public interface NumberInfoSource {

    /**
     * Obtains information about the given phone number.
     *
     * @param number to be searched
     * @return possible number information
     */
    Object lookupInfo(String number, Continuation<? super Result<CallScreeningResult, ? extends Exception>> continuation);
}
