package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.ProfileData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Updates an existing user profile.
 */
public interface ProfileUpdater {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object updateProfile(ProfileData profile, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
