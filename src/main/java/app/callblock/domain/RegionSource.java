package app.callblock.domain;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.telephony.models.Region;

import kotlin.coroutines.Continuation;

/**
 * Interface describing the contract of obtaining
 * current user's region.
 */
public interface RegionSource {

    /**
     * Obtains the current user's region.
     *
     * @return current user region.
     */
    Object getRegion(Continuation<? super Result<Region, ? extends Exception>> continuation);
}
