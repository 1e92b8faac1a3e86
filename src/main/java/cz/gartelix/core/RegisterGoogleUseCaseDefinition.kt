package cz.gartelix.core

import app.callblock.domain.NumberUnblocker
import cz.gartelix.core.bDomain.implementations.RegisterGoogleUseCase
import dialer.repository.PrefixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterGoogleUseCase is exposed as NumberUnblocker; PrefixRepository is its only dependency.
 */
internal val RegisterGoogleUseCaseDefinition: Scope.(ParametersHolder) -> NumberUnblocker =
    {
        RegisterGoogleUseCase(get<PrefixRepository>())
    }
