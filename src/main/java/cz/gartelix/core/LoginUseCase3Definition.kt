package cz.gartelix.core

import app.callblock.domain.PasswordResetAction
import cz.gartelix.core.bDomain.implementations.LoginUseCase3
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginUseCase3 is exposed as PasswordResetAction; resolving it needs a LoginRepository definition.
 */
internal val LoginUseCase3Definition: Scope.(ParametersHolder) -> PasswordResetAction =
    {
        LoginUseCase3(get<LoginRepository>())
    }
