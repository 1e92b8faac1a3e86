package cz.gartelix.core

import app.callblock.domain.NumbersTotalSource
import cz.gartelix.core.bDomain.implementations.GetNumberUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers receive this as NumbersTotalSource; GetNumberUseCase is never named as the type.
 */
internal val GetNumberUseCaseDefinition: Scope.(ParametersHolder) -> NumbersTotalSource =
    {
        GetNumberUseCase(get<PhoneSearchRepository>())
    }
