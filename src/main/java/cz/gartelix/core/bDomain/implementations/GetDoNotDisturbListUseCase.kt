/*
 * Exposes the DND repository's rules as a DoNotDisturbSource. getAll returns getDndRules' Result
 * as-is, so a repository Failure reaches the caller unchanged, with no filtering or caching.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import cz.gartelix.core.dFramework.database.models.DoNotDisturb
import app.callblock.domain.DoNotDisturbSource
import dialer.repository.DoNotDisturbRepository

class GetDoNotDisturbListUseCase(
    private val doNotDisturb: DoNotDisturbRepository
) : BaseOutputUseCase<Result<List<DoNotDisturb>, Exception>>(), DoNotDisturbSource {

    override suspend fun getAll(): Result<List<DoNotDisturb>, Exception> {
        return doNotDisturb.getDndRules()
    }
}
