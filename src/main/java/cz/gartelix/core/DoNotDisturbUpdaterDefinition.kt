package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.UpdateDoNotDisturbRuleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.DoNotDisturbRepository
import app.callblock.domain.DoNotDisturbUpdater

/**
 * DoNotDisturbUpdater is served by UpdateDoNotDisturbRuleUseCase, which is built from the same
 * DoNotDisturbRepository.
 */
internal object DoNotDisturbUpdaterDefinition {
    val value: Scope.(ParametersHolder) -> DoNotDisturbUpdater = {
        UpdateDoNotDisturbRuleUseCase(get<DoNotDisturbRepository>())
    }
}
