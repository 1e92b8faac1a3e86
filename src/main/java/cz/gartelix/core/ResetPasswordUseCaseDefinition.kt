package cz.gartelix.core

import app.callblock.domain.PasswordResetAction
import cz.gartelix.core.bDomain.implementations.ResetPasswordUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ResetPasswordUseCase is exposed as PasswordResetAction; resolving it needs a LoginRepository definition.
 */
internal val ResetPasswordUseCaseDefinition: Scope.(ParametersHolder) -> PasswordResetAction =
    {
        ResetPasswordUseCase(get<LoginRepository>())
    }
