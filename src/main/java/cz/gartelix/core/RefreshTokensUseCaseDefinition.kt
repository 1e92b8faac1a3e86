package cz.gartelix.core

import app.callblock.domain.ClearAllAction
import cz.gartelix.core.bDomain.implementations.RefreshTokensUseCase
import dialer.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes RefreshTokensUseCase only through ClearAllAction; SettingsRepository must be resolvable in this
 * scope.
 */
internal val RefreshTokensUseCaseDefinition: Scope.(ParametersHolder) -> ClearAllAction =
    {
        RefreshTokensUseCase(get<SettingsRepository>())
    }
