package cz.gartelix.core

import app.callblock.domain.LogoutAction
import cz.gartelix.core.bDomain.implementations.LogoutUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LogoutUseCase is handed out as LogoutAction, built over the scope's LoginRepository.
 */
internal val LogoutUseCaseDefinition: Scope.(ParametersHolder) -> LogoutAction =
    {
        LogoutUseCase(get<LoginRepository>())
    }
