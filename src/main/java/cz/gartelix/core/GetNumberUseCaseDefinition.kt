package cz.gartelix.core

import app.callblock.domain.ConfigSource
import cz.gartelix.core.bDomain.implementations.GetNumberUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers receive this as ConfigSource; GetNumberUseCase is never named as the type.
 */
internal val GetNumberUseCaseDefinition: Scope.(ParametersHolder) -> ConfigSource =
    {
        GetNumberUseCase(get<PhoneSearchRepository>())
    }
