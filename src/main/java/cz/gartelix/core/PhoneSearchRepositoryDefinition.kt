/*
 * Supplies the Koin definition lambda that builds the PhoneSearchRepository binding as a
 * NumberRepositoryImpl over local, call-log, network, preference and phone-number sources.
 */
package cz.gartelix.core

import cz.gartelix.core.cData.implementations.NumberRepositoryImpl
import app.repository.CallLogSource
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.PhoneSearchRepository

internal object PhoneSearchRepositoryDefinition {
    /**
     * The fully qualified name requests the app.repository PhoneNumberRepository, not the
     * dialer.repository binding that the use-case definitions read. CallLogSource is likewise the
     * app.repository type.
     */
    val value: Scope.(ParametersHolder) -> PhoneSearchRepository = {
        NumberRepositoryImpl(
            get<LocalDataSource>(),
            get<CallLogSource>(),
            get<NetworkApi>(),
            get<PreferencesStore>(),
            get<app.repository.PhoneNumberRepository>()
        )
    }
}
