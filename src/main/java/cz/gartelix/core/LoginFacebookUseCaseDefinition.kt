package cz.gartelix.core

import app.callblock.domain.NumberRemover
import cz.gartelix.core.bDomain.implementations.LoginFacebookUseCase
import dialer.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginFacebookUseCase is exposed as NumberRemover; SettingsRepository is its only dependency.
 */
internal val LoginFacebookUseCaseDefinition: Scope.(ParametersHolder) -> NumberRemover =
    {
        LoginFacebookUseCase(get<SettingsRepository>())
    }
