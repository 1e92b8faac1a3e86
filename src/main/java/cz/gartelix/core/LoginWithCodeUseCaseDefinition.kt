package cz.gartelix.core

import app.callblock.domain.FacebookLoginAction
import cz.gartelix.core.bDomain.implementations.LoginWithCodeUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginWithCodeUseCase is exposed as FacebookLoginAction; LoginRepository is its only dependency.
 */
internal val LoginWithCodeUseCaseDefinition: Scope.(ParametersHolder) -> FacebookLoginAction =
    {
        LoginWithCodeUseCase(get<LoginRepository>())
    }
