package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Selects a region.
 */
public interface RegionSelector {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object selectRegion(int region, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
