package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.SyncAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.BlacklistRepository

class ClearBlacklistUseCase(private val blacklist: BlacklistRepository): BaseOutputUseCase<Result<Unit, Exception>>(), SyncAction {
    /**
     * Syncing here means calling clearBlacklist and returning its Result untouched.
     */
    override suspend fun sync(): Result<Unit, Exception> {
        return  blacklist.clearBlacklist()
    }


}
