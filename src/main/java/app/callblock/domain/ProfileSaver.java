package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.ProfileData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Saves the user's profile data.
 */
public interface ProfileSaver {

    /**
     * Suspending call; a Unit Result reports only success or the exception.
     */
    Object saveProfile(ProfileData profile, Continuation<? super Result<Unit, ? extends Exception>> continuation);
}
