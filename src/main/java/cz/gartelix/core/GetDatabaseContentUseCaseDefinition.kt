package cz.gartelix.core

import app.callblock.domain.NumbersTotalSource
import cz.gartelix.core.bDomain.implementations.GetDatabaseContentUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers receive this as NumbersTotalSource; GetDatabaseContentUseCase is never named as the type.
 */
internal val GetDatabaseContentUseCaseDefinition: Scope.(ParametersHolder) -> NumbersTotalSource =
    {
        GetDatabaseContentUseCase(get<PhoneSearchRepository>())
    }
