package cz.gartelix.core

import app.callblock.domain.LoginChecker
import cz.gartelix.core.bDomain.implementations.LoginCheckUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginCheckUseCase is exposed as LoginChecker; resolving it needs a LoginRepository
 * definition.
 */
internal val LoginCheckUseCaseDefinition: Scope.(ParametersHolder) -> LoginChecker =
    {
        LoginCheckUseCase(get<LoginRepository>())
    }
