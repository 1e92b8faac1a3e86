package cz.gartelix.core

import app.callblock.domain.DefaultValuesSetter
import cz.gartelix.core.bDomain.implementations.SetSettingsUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns SetSettingsUseCase typed as DefaultValuesSetter; AppStateRepository is resolved on every
 * invocation.
 */
internal val SetSettingsUseCaseDefinition: Scope.(ParametersHolder) -> DefaultValuesSetter = {
    SetSettingsUseCase(get<AppStateRepository>())
}
