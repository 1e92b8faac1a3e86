/*
 * Supplies the Koin definition lambda that builds the DoNotDisturbRepository binding as a
 * DoNotDisturbRepositoryImpl over local storage and preferences.
 */
package cz.gartelix.core

import cz.gartelix.core.cData.implementations.DoNotDisturbRepositoryImpl
import app.repository.LocalDataSource
import app.repository.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.DoNotDisturbRepository

internal object DoNotDisturbRepositoryDefinition {
    /**
     * LocalDataSource is passed first and PreferencesStore second. Both must already be registered
     * in the resolving scope.
     */
    val value: Scope.(ParametersHolder) -> DoNotDisturbRepository = {
        DoNotDisturbRepositoryImpl(
            get<LocalDataSource>(),
            get<PreferencesStore>()
        )
    }
}
