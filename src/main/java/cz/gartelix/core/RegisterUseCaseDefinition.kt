package cz.gartelix.core

import app.callblock.domain.RegisterUseCase
import cz.gartelix.core.bDomain.implementations.RegisterUseCaseImpl
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as app.callblock.domain.RegisterUseCase, implemented by RegisterUseCaseImpl over
 * RegistrationRepository.
 */
internal val RegisterUseCaseDefinition: Scope.(ParametersHolder) -> RegisterUseCase =
    {
        RegisterUseCaseImpl(get<RegistrationRepository>())
    }
