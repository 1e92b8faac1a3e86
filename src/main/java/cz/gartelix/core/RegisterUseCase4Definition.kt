package cz.gartelix.core

import app.callblock.domain.NumberUnblocker
import cz.gartelix.core.bDomain.implementations.RegisterUseCase4
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterUseCase4 is exposed as NumberUnblocker; RegistrationRepository is its only dependency.
 */
internal val RegisterUseCase4Definition: Scope.(ParametersHolder) -> NumberUnblocker =
    {
        RegisterUseCase4(get<RegistrationRepository>())
    }
