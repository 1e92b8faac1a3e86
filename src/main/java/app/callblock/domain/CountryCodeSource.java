package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.coroutines.Continuation;

/**
 * Gives the country calling code of the given number.
 */
public interface CountryCodeSource {

    /**
     * Suspending call; the code comes back inside the Result or fails.
     */
    Object getCountryCode(String number, Continuation<? super Result<Integer, ? extends Exception>> continuation);
}
