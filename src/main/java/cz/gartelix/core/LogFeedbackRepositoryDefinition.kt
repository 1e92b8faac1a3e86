/*
 * Builds the LogFeedbackRepository binding as a LogFeedbackRepositoryImpl from four app.repository
 * services plus an app name.
 */
package cz.gartelix.core

import cz.gartelix.core.cData.implementations.LogFeedbackRepositoryImpl
import app.repository.CallLogSource
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.LogFeedbackRepository

/**
 * Unlike the object definitions, this one is a class, so an instance must be created with appName
 * before value can be registered.
 */
internal class LogFeedbackRepositoryDefinition(
    private val appName: String,
) {
    /**
     * The lambda captures appName and passes it last. CallLogSource here is the app.repository
     * type, not the domain one.
     */
    val value: Scope.(ParametersHolder) -> LogFeedbackRepository = {
        LogFeedbackRepositoryImpl(
            get<CallLogSource>(),
            get<NetworkApi>(),
            get<PreferencesStore>(),
            get<LocalDataSource>(),
            appName
        )
    }
}
