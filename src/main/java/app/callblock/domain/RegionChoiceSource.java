package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.RegionChoice;

import kotlin.coroutines.Continuation;

/**
 * Loads the regions offered for picking.
 */
public interface RegionChoiceSource {

    /**
     * Suspending call; the regions come back inside the Result or it fails.
     */
    Object load(Continuation<? super Result<RegionChoice, ? extends Exception>> continuation);
}
