package cz.gartelix.core

import app.callblock.domain.NumberBlocker
import cz.gartelix.core.bDomain.implementations.RegisterNameUseCase
import dialer.repository.PrefixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterNameUseCase is handed out as NumberBlocker, built over the scope's PrefixRepository.
 */
internal val RegisterNameUseCaseDefinition: Scope.(ParametersHolder) -> NumberBlocker =
    {
        RegisterNameUseCase(get<PrefixRepository>())
    }
