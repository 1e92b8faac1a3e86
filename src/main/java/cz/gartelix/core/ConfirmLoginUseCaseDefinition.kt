package cz.gartelix.core

import app.callblock.domain.GoogleLoginAction
import cz.gartelix.core.bDomain.implementations.ConfirmLoginUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ConfirmLoginUseCase is handed out as GoogleLoginAction, built over the scope's LoginRepository.
 */
internal val ConfirmLoginUseCaseDefinition: Scope.(ParametersHolder) -> GoogleLoginAction =
    {
        ConfirmLoginUseCase(get<LoginRepository>())
    }
