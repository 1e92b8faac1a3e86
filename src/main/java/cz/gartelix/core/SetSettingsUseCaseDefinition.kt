package cz.gartelix.core

import app.callblock.domain.RegionSelector
import cz.gartelix.core.bDomain.implementations.SetSettingsUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns SetSettingsUseCase typed as RegionSelector; AppStateRepository is resolved on every
 * invocation.
 */
internal val SetSettingsUseCaseDefinition: Scope.(ParametersHolder) -> RegionSelector = {
    SetSettingsUseCase(get<AppStateRepository>())
}
