/*
 * Reports whether a feature is active, as a ServiceStateSource that delegates to SyncManager.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.ServiceStateSource
import dialer.repository.SyncManager

class PurchasesUseCase2(
    private val purchases: SyncManager
) : BaseOutputUseCase<Result<Boolean, Exception>>(), ServiceStateSource {

    override suspend fun isActive(): Result<Boolean, Exception> {
        // The hasFeature Result, success or failure, is returned unchanged.
        return purchases.hasFeature()
    }
}
