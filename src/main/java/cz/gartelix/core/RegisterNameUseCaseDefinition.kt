package cz.gartelix.core

import app.callblock.domain.NumberBlocker
import cz.gartelix.core.bDomain.implementations.RegisterNameUseCase
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterNameUseCase is handed out as NumberBlocker, built over the scope's RegistrationRepository.
 */
internal val RegisterNameUseCaseDefinition: Scope.(ParametersHolder) -> NumberBlocker =
    {
        RegisterNameUseCase(get<RegistrationRepository>())
    }
