/*
 * Provides the PreferencesStore as a PreferencesImpl built from app and a Gson, both resolved by
 * type from the scope; parameters are ignored.
 */
package cz.gartelix.core

import cz.gartelix.core.dFramework.preferences.PreferencesImpl
import app.repository.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesImplFactory : (Scope, ParametersHolder) -> PreferencesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferencesStore {
        return PreferencesImpl(
            app = scope.get(),
            gson = scope.get()
        )
    }
}
