package cz.gartelix.core

import app.callblock.domain.GoogleRegisterAction
import cz.gartelix.core.bDomain.implementations.RegisterGoogleUseCase
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterGoogleUseCase is exposed as GoogleRegisterAction; RegistrationRepository is its only dependency.
 */
internal val RegisterGoogleUseCaseDefinition: Scope.(ParametersHolder) -> GoogleRegisterAction =
    {
        RegisterGoogleUseCase(get<RegistrationRepository>())
    }
