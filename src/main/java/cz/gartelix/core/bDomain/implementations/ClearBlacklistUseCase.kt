/*
 * Exposes blacklist clearing as a BlacklistClearAction by forwarding to the blacklist repository.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.BlacklistClearAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.BlacklistRepository

/**
 * The repository is the only state held here; nothing is kept between calls.
 */
class ClearBlacklistUseCase(private val blacklist: BlacklistRepository): BaseOutputUseCase<Result<Unit, Exception>>(), BlacklistClearAction {
    /**
     * Clearing here means calling clearBlacklist and returning its Result untouched.
     */
    override suspend fun clearBlacklist(): Result<Unit, Exception> {
        return  blacklist.clearBlacklist()
    }


}
