package cz.gartelix.core

import app.callblock.domain.NumberUnblocker
import cz.gartelix.core.bDomain.implementations.RegisterUseCase4
import dialer.repository.PrefixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterUseCase4 is exposed as NumberUnblocker; PrefixRepository is its only dependency.
 */
internal val RegisterUseCase4Definition: Scope.(ParametersHolder) -> NumberUnblocker =
    {
        RegisterUseCase4(get<PrefixRepository>())
    }
