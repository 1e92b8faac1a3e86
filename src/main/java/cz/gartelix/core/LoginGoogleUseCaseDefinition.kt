package cz.gartelix.core

import app.callblock.domain.NumberAdder
import cz.gartelix.core.bDomain.implementations.LoginGoogleUseCase
import dialer.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginGoogleUseCase is handed out as NumberAdder, built over the scope's SettingsRepository.
 */
internal val LoginGoogleUseCaseDefinition: Scope.(ParametersHolder) -> NumberAdder =
    {
        LoginGoogleUseCase(get<SettingsRepository>())
    }
