/*
 * Koin builds RegistrationRepository here, each call resolving three dependencies from the scope
 * and constructing a new instance.
 */
package cz.gartelix.core

import cz.gartelix.core.cData.implementations.AuthRepositoryImpl
import app.repository.CallLogSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.RegistrationRepository

/**
 * Callers asking for RegistrationRepository receive an AuthRepositoryImpl built from these three
 * dependencies.
 */
internal object RegistrationRepositoryDefinition {
    /**
     * Order matters: call log source, network API, then preferences store, as AuthRepositoryImpl
     * takes them positionally.
     */
    val value: Scope.(ParametersHolder) -> RegistrationRepository = {
        AuthRepositoryImpl(
            get<CallLogSource>(),
            get<NetworkApi>(),
            get<PreferencesStore>()
        )
    }
}
