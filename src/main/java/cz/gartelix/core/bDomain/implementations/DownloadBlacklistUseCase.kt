package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.CacheFlushAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.BlacklistRepository

class DownloadBlacklistUseCase(private val blacklist: BlacklistRepository): BaseOutputUseCase<Result<Unit, Exception>>(), CacheFlushAction {

    override suspend fun flush(): Result<Unit, Exception> {
        // Flushing calls resetBlacklist, which is separate from the clearBlacklist used by
        // ClearBlacklistUseCase.
        return  blacklist.resetBlacklist()
    }

}
