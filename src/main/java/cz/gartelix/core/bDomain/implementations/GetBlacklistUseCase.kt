/*
 * Serves as the BlacklistSource by returning the Result of BlacklistRepository.getAllBlacklist
 * unchanged, with no filtering, sorting or error mapping.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import cz.gartelix.core.dFramework.database.models.Blacklist
import app.callblock.domain.BlacklistSource
import dialer.repository.BlacklistRepository

class GetBlacklistUseCase(
    private val blacklist: BlacklistRepository,
) : BaseOutputUseCase<Result<List<Blacklist>, Exception>>(), BlacklistSource {
    override suspend fun getAll(): Result<List<Blacklist>, Exception> {
        return blacklist.getAllBlacklist()
    }
}
