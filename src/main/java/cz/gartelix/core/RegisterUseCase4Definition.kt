package cz.gartelix.core

import app.callblock.domain.GoogleRegisterAction
import cz.gartelix.core.bDomain.implementations.RegisterUseCase4
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterUseCase4 is exposed as GoogleRegisterAction; RegistrationRepository is its only dependency.
 */
internal val RegisterUseCase4Definition: Scope.(ParametersHolder) -> GoogleRegisterAction =
    {
        RegisterUseCase4(get<RegistrationRepository>())
    }
