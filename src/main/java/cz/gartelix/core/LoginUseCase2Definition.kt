package cz.gartelix.core

import app.callblock.domain.ClearAllAction
import cz.gartelix.core.bDomain.implementations.LoginUseCase2
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes LoginUseCase2 only through ClearAllAction; LoginRepository must be resolvable in this
 * scope.
 */
internal val LoginUseCase2Definition: Scope.(ParametersHolder) -> ClearAllAction =
    {
        LoginUseCase2(get<LoginRepository>())
    }
