package cz.gartelix.core

import app.callblock.domain.ClearHistoryAction
import cz.gartelix.core.bDomain.implementations.LogoutUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LogoutUseCase is handed out as ClearHistoryAction, built over the scope's LoginRepository.
 */
internal val LogoutUseCaseDefinition: Scope.(ParametersHolder) -> ClearHistoryAction =
    {
        LogoutUseCase(get<LoginRepository>())
    }
