package cz.gartelix.core

import app.callblock.domain.AccessTokenChecker
import cz.gartelix.core.bDomain.implementations.SettingsUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for AccessTokenChecker, backed by SettingsUseCase. If AppStateRepository cannot be
 * resolved in this scope, the call fails before anything is built.
 */
internal class AccessTokenCheckerFactory : Function2<Scope, ParametersHolder, AccessTokenChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessTokenChecker {
            val appStateRepo = scope.get<AppStateRepository>()
            return SettingsUseCase(appStateRepo)
        }
  companion object { val instance = AccessTokenCheckerFactory() }
}
