package cz.gartelix.core

import app.callblock.domain.FacebookRegisterAction
import cz.gartelix.core.bDomain.implementations.RegisterNameUseCase
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterNameUseCase is handed out as FacebookRegisterAction, built over the scope's RegistrationRepository.
 */
internal val RegisterNameUseCaseDefinition: Scope.(ParametersHolder) -> FacebookRegisterAction =
    {
        RegisterNameUseCase(get<RegistrationRepository>())
    }
