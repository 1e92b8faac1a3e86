package cz.gartelix.core

import app.callblock.domain.NumberReporter
import cz.gartelix.core.bDomain.implementations.ResetPasswordUseCase
import dialer.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ResetPasswordUseCase is exposed as NumberReporter; resolving it needs a SettingsRepository definition.
 */
internal val ResetPasswordUseCaseDefinition: Scope.(ParametersHolder) -> NumberReporter =
    {
        ResetPasswordUseCase(get<SettingsRepository>())
    }
