/*
 * Declares a CancelSubscriptionUseCase that holds a SyncManager, yields a Unit Result and adds no
 * members.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.CancelSubscriptionUseCase
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.SyncManager

class PurchasesUseCase(private val purchases: SyncManager): BaseOutputUseCase<Result<Unit, Exception>>(), CancelSubscriptionUseCase
