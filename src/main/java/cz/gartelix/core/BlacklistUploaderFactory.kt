package cz.gartelix.core

import app.callblock.domain.BlacklistUploader
import cz.gartelix.core.bDomain.implementations.SynchronizeBlacklistUseCase
import dialer.repository.BlacklistRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The BlacklistUploader contract is fulfilled by SynchronizeBlacklistUseCase over BlacklistRepository.
 * Parameters are ignored, so the wiring never varies per call.
 */
internal class BlacklistUploaderFactory : Function2<Scope, ParametersHolder, BlacklistUploader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlacklistUploader {
            val blacklistRepo = scope.get<BlacklistRepository>()
            return SynchronizeBlacklistUseCase(blacklistRepo)
        }
  companion object { val instance = BlacklistUploaderFactory() }
}
