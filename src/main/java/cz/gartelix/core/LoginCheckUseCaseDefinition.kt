package cz.gartelix.core

import app.callblock.domain.BlockingChecker
import cz.gartelix.core.bDomain.implementations.LoginCheckUseCase
import dialer.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginCheckUseCase is exposed as BlockingChecker; resolving it needs a SettingsRepository
 * definition.
 */
internal val LoginCheckUseCaseDefinition: Scope.(ParametersHolder) -> BlockingChecker =
    {
        LoginCheckUseCase(get<SettingsRepository>())
    }
