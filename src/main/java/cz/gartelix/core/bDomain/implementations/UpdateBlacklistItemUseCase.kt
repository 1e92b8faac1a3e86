/*
 * Updates one blacklist entry through updateBlacklist and returns the entry the repository hands
 * back.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.BlacklistUpdater
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.database.models.Blacklist
import dialer.repository.BlacklistRepository

class UpdateBlacklistItemUseCase(private val blacklist: BlacklistRepository): BaseInputOutputUseCase<Blacklist, Result<Blacklist, Exception>>(), BlacklistUpdater {
    override suspend fun update(blacklist: Blacklist): Result<Blacklist, Exception> {
        // The parameter shadows the field of the same name, so the this qualifier is what selects
        // the repository rather than the entry.
        return this.blacklist.updateBlacklist(blacklist)
    }
}
