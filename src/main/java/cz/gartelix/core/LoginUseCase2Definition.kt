package cz.gartelix.core

import app.callblock.domain.TokenRefreshAction
import cz.gartelix.core.bDomain.implementations.LoginUseCase2
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes LoginUseCase2 only through TokenRefreshAction; LoginRepository must be resolvable in this
 * scope.
 */
internal val LoginUseCase2Definition: Scope.(ParametersHolder) -> TokenRefreshAction =
    {
        LoginUseCase2(get<LoginRepository>())
    }
