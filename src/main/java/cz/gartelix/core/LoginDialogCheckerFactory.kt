package cz.gartelix.core

import app.callblock.domain.EnabledChecker
import cz.gartelix.core.bDomain.implementations.ShowLoginDialogUseCase
import dialer.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the EnabledChecker as a ShowLoginDialogUseCase over LoginRepository. Injected parameters
 * are ignored, so every resolution is wired the same way.
 */
internal class EnabledCheckerFactory : Function2<Scope, ParametersHolder, EnabledChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnabledChecker {
            val settingsRepo = scope.get<LoginRepository>()
            return ShowLoginDialogUseCase(settingsRepo)
        }
  companion object { val instance = EnabledCheckerFactory() }
}
