package app.callblock.domain;

import app.model.AppConfig;

import kotlin.coroutines.Continuation;

/**
 * Loads the app configuration.
 */
public interface ConfigSource {

    /**
     * Suspending call; the config comes back directly, without a Result wrapper.
     */
    Object getConfig(Continuation<? super AppConfig> continuation);
}
