/*
 * Koin definition handing out LoginUseCaseImpl as LoginUseCase, built over the scope's
 * LoginRepository.
 */
package cz.gartelix.core

import app.callblock.domain.LoginUseCase
import cz.gartelix.core.bDomain.implementations.LoginUseCaseImpl
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are unused.
 */
internal val LoginUseCaseDefinition: Scope.(ParametersHolder) -> LoginUseCase =
    {
        LoginUseCaseImpl(get<LoginRepository>())
    }
