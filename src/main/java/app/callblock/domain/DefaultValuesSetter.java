package app.callblock.domain;

import cz.gartelix.core.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes the settings defaults from an XML resource.
 */
public interface DefaultValuesSetter {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object setDefaultValues(int xmlRes, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
