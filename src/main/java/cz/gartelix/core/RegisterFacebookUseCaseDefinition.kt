package cz.gartelix.core

import app.callblock.domain.NumberBlocker
import cz.gartelix.core.bDomain.implementations.RegisterFacebookUseCase
import dialer.repository.PrefixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterFacebookUseCase is handed out as NumberBlocker, built over the scope's PrefixRepository.
 */
internal val RegisterFacebookUseCaseDefinition: Scope.(ParametersHolder) -> NumberBlocker =
    {
        RegisterFacebookUseCase(get<PrefixRepository>())
    }
