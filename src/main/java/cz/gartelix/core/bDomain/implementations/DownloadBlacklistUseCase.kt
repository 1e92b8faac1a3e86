package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.BlacklistSyncAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.BlacklistRepository

class DownloadBlacklistUseCase(private val blacklist: BlacklistRepository): BaseOutputUseCase<Result<Unit, Exception>>(), BlacklistSyncAction {

    override suspend fun syncBlacklist(): Result<Unit, Exception> {
        // Syncing calls syncBlacklist, which is separate from the clearBlacklist used by
        // ClearBlacklistUseCase.
        return  blacklist.syncBlacklist()
    }

}
