package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.BlacklistUploader
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.database.models.Blacklist
import dialer.repository.BlacklistRepository

class SynchronizeBlacklistUseCase(private val blacklist: BlacklistRepository):
    BaseInputOutputUseCase<List<Blacklist>, Result<Unit, Exception>>(), BlacklistUploader {
    /**
     * Calls uploadBlacklistEntries only; this method removes nothing first, and an empty list is
     * passed on as is.
     */
    override suspend fun uploadAll(list: List<Blacklist>): Result<Unit, Exception> {
        return blacklist.uploadBlacklistEntries(list)
    }

}
