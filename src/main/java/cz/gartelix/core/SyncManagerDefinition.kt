/*
 * Supplies the Koin definition lambda that serves SyncManager with a CacheRepository.
 */
package cz.gartelix.core

import cz.gartelix.core.cData.implementations.CacheRepository
import app.repository.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.SyncManager

internal object SyncManagerDefinition {
    /**
     * PreferencesStore is the only dependency. The ParametersHolder is ignored.
     */
    val value: Scope.(ParametersHolder) -> SyncManager = {
        CacheRepository(get<PreferencesStore>())
    }
}
