package cz.gartelix.core

import app.callblock.domain.FacebookRegisterAction
import cz.gartelix.core.bDomain.implementations.RegisterFacebookUseCase
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterFacebookUseCase is handed out as FacebookRegisterAction, built over the scope's RegistrationRepository.
 */
internal val RegisterFacebookUseCaseDefinition: Scope.(ParametersHolder) -> FacebookRegisterAction =
    {
        RegisterFacebookUseCase(get<RegistrationRepository>())
    }
