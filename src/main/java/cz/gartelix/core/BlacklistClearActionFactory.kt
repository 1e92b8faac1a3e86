package cz.gartelix.core

import app.callblock.domain.BlacklistClearAction
import cz.gartelix.core.bDomain.implementations.ClearBlacklistUseCase
import dialer.repository.BlacklistRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BlacklistClearAction comes from ClearBlacklistUseCase over BlacklistRepository. The parameters go unused,
 * and the repository must be resolvable in the scope.
 */
internal class BlacklistClearActionFactory : Function2<Scope, ParametersHolder, BlacklistClearAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlacklistClearAction {
            val blacklistRepo = scope.get<BlacklistRepository>()
            return ClearBlacklistUseCase(blacklistRepo)
        }
  companion object { val instance = BlacklistClearActionFactory() }
}
