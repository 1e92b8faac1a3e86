package cz.gartelix.core

import app.callblock.domain.FacebookLoginAction
import cz.gartelix.core.bDomain.implementations.LoginFacebookUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LoginFacebookUseCase is exposed as FacebookLoginAction; LoginRepository is its only dependency.
 */
internal val LoginFacebookUseCaseDefinition: Scope.(ParametersHolder) -> FacebookLoginAction =
    {
        LoginFacebookUseCase(get<LoginRepository>())
    }
