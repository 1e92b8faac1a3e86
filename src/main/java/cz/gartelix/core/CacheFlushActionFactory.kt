package cz.gartelix.core

import app.callblock.domain.BlacklistSyncAction
import cz.gartelix.core.bDomain.implementations.ClearAllBlacklistUseCase
import dialer.repository.BlacklistRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for BlacklistSyncAction, implemented by ClearAllBlacklistUseCase over
 * BlacklistRepository. Call-site parameters have no effect.
 */
internal class CacheFlushActionFactory : Function2<Scope, ParametersHolder, BlacklistSyncAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlacklistSyncAction {
            val blacklistRepo = scope.get<BlacklistRepository>()
            val clearBlacklist = ClearAllBlacklistUseCase(blacklistRepo)
            return clearBlacklist
        }
  companion object { val instance = CacheFlushActionFactory() }
}
