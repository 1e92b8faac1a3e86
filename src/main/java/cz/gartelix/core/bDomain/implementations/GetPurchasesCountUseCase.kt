/*
 * Serves CountProvider's count from the SyncManager.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.CountProvider
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.SyncManager

class GetPurchasesCountUseCase(private val purchases: SyncManager): BaseOutputUseCase<Result<Int, Exception>>(), CountProvider {
    override suspend fun count(): Result<Int, Exception> {
        // The value comes from getVersionCode and is returned as that call's Result.
        return purchases.getVersionCode()
    }

}
