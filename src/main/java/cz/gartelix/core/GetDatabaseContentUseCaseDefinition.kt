package cz.gartelix.core

import app.callblock.domain.ConfigSource
import cz.gartelix.core.bDomain.implementations.GetDatabaseContentUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers receive this as ConfigSource; GetDatabaseContentUseCase is never named as the type.
 */
internal val GetDatabaseContentUseCaseDefinition: Scope.(ParametersHolder) -> ConfigSource =
    {
        GetDatabaseContentUseCase(get<PhoneSearchRepository>())
    }
