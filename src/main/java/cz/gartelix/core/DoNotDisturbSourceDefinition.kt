/*
 * Supplies the Koin definition lambda that serves DoNotDisturbSource with a
 * GetDoNotDisturbListUseCase.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetDoNotDisturbListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.DoNotDisturbRepository
import app.callblock.domain.DoNotDisturbSource

internal object DoNotDisturbSourceDefinition {
    /**
     * It reads only DoNotDisturbRepository from the scope and ignores the ParametersHolder.
     */
    val value: Scope.(ParametersHolder) -> DoNotDisturbSource = {
        GetDoNotDisturbListUseCase(get<DoNotDisturbRepository>())
    }
}
