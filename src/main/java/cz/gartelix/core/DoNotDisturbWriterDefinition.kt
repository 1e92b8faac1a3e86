/*
 * Supplies the Koin definition lambda that serves DoNotDisturbWriter with a
 * SetDoNotDisturbUseCase.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.SetDoNotDisturbUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.DoNotDisturbRepository
import app.callblock.domain.DoNotDisturbWriter

internal object DoNotDisturbWriterDefinition {
    /**
     * Its only dependency is DoNotDisturbRepository. The ParametersHolder argument goes unused.
     */
    val value: Scope.(ParametersHolder) -> DoNotDisturbWriter = {
        SetDoNotDisturbUseCase(get<DoNotDisturbRepository>())
    }
}
