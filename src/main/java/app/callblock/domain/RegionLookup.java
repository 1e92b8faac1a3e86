package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.telephony.models.Region;

import kotlin.coroutines.Continuation;

/**
 * Looks up a {@link Region} for the given country code.
 */
public interface RegionLookup {

    /**
     * Suspending call; the Region comes back inside the Result or fails.
     */
    Object findRegion(int countryCode, Continuation<? super Result<Region, ? extends Exception>> continuation);
}
