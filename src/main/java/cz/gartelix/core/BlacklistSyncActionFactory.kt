/*
 * Supplies Koin with a BlacklistSyncAction, built as a new DownloadBlacklistUseCase over the
 * scope's BlacklistRepository each time invoke runs.
 */
package cz.gartelix.core

import app.callblock.domain.BlacklistSyncAction
import cz.gartelix.core.bDomain.implementations.DownloadBlacklistUseCase
import dialer.repository.BlacklistRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for BlacklistSyncAction, implemented by DownloadBlacklistUseCase over
 * BlacklistRepository. Call-site parameters have no effect.
 */
internal class BlacklistSyncActionFactory : Function2<Scope, ParametersHolder, BlacklistSyncAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlacklistSyncAction {
            val blacklistRepo = scope.get<BlacklistRepository>()
            return DownloadBlacklistUseCase(blacklistRepo)
        }
  /**
   * The factory has no fields, so this single shared instance can be registered wherever the
   * definition is needed.
   */
  companion object { val instance = BlacklistSyncActionFactory() }
}
