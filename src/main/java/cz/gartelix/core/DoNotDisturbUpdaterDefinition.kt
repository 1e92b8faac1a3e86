package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetDoNotDisturbUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.DoNotDisturbRepository
import app.callblock.domain.DoNotDisturbUpdater

/**
 * DoNotDisturbUpdater is served by GetDoNotDisturbUseCase, which is built from the same
 * DoNotDisturbRepository.
 */
internal object DoNotDisturbUpdaterDefinition {
    val value: Scope.(ParametersHolder) -> DoNotDisturbUpdater = {
        GetDoNotDisturbUseCase(get<DoNotDisturbRepository>())
    }
}
