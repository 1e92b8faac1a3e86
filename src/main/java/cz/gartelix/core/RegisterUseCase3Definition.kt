package cz.gartelix.core

import app.callblock.domain.RegisterUseCase
import cz.gartelix.core.bDomain.implementations.RegisterUseCase3
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as app.callblock.domain.RegisterUseCase, implemented by RegisterUseCase3 over
 * RegistrationRepository.
 */
internal val RegisterUseCase3Definition: Scope.(ParametersHolder) -> RegisterUseCase =
    {
        RegisterUseCase3(get<RegistrationRepository>())
    }
