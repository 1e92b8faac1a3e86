package cz.gartelix.core

import app.callblock.domain.LoginDialogChecker
import cz.gartelix.core.bDomain.implementations.ShowLoginDialogUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the LoginDialogChecker as a ShowLoginDialogUseCase over LoginRepository. Injected parameters
 * are ignored, so every resolution is wired the same way.
 */
internal class LoginDialogCheckerFactory : Function2<Scope, ParametersHolder, LoginDialogChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginDialogChecker {
            val loginRepo = scope.get<LoginRepository>()
            return ShowLoginDialogUseCase(loginRepo)
        }
  companion object { val instance = LoginDialogCheckerFactory() }
}
