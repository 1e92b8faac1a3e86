package cz.gartelix.core

import app.callblock.domain.GoogleLoginAction
import cz.gartelix.core.bDomain.implementations.LoginGoogleUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginGoogleUseCase is handed out as GoogleLoginAction, built over the scope's LoginRepository.
 */
internal val LoginGoogleUseCaseDefinition: Scope.(ParametersHolder) -> GoogleLoginAction =
    {
        LoginGoogleUseCase(get<LoginRepository>())
    }
