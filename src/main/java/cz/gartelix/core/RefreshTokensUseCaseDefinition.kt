package cz.gartelix.core

import app.callblock.domain.TokenRefreshAction
import cz.gartelix.core.bDomain.implementations.RefreshTokensUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes RefreshTokensUseCase only through TokenRefreshAction; LoginRepository must be resolvable in this
 * scope.
 */
internal val RefreshTokensUseCaseDefinition: Scope.(ParametersHolder) -> TokenRefreshAction =
    {
        RefreshTokensUseCase(get<LoginRepository>())
    }
