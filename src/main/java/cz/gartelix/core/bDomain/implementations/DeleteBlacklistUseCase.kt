package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.BlacklistRemover
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.database.models.Blacklist
import dialer.repository.BlacklistRepository

class DeleteBlacklistUseCase(private val blacklist: BlacklistRepository): BaseInputOutputUseCase<List<Blacklist>, Result<Unit, Exception>>(), BlacklistRemover {
    /**
     * This method calls removeBlacklistEntries with the given list and does nothing else itself.
     */
    override suspend fun removeAll(list: List<Blacklist>): Result<Unit, Exception> {
        return blacklist.removeBlacklistEntries(list)
    }
}
