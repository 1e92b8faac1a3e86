/*
 * Supplies the Koin definition lambda that serves DoNotDisturbEditor with an
 * UpdateDoNotDisturbUseCase.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.UpdateDoNotDisturbUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.DoNotDisturbRepository
import app.callblock.domain.DoNotDisturbEditor

internal object DoNotDisturbEditorDefinition {
    /**
     * Its only dependency is the DoNotDisturbRepository binding, which
     * DoNotDisturbRepositoryDefinition builds.
     */
    val value: Scope.(ParametersHolder) -> DoNotDisturbEditor = {
        UpdateDoNotDisturbUseCase(get<DoNotDisturbRepository>())
    }
}
