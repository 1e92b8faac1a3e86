package app.callblock.domain;

import cz.gartelix.core.Result;
import app.model.ProfileInfo;

import kotlin.coroutines.Continuation;

/**
 * Loads the user's profile info.
 */
public interface ProfileSource {

    /**
     * Suspending call; the profile comes back inside the Result or fails.
     */
    Object load(Continuation<? super Result<ProfileInfo, ? extends Exception>> continuation);
}
