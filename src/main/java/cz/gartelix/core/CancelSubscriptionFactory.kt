/*
 * Koin definition that fulfills CancelSubscriptionUseCase with PurchasesUseCase over the
 * SyncManager from the scope, and injected parameters are ignored.
 */
package cz.gartelix.core

import app.callblock.domain.CancelSubscriptionUseCase
import cz.gartelix.core.bDomain.implementations.PurchasesUseCase
import dialer.repository.SyncManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CancelSubscriptionFactory : Function2<Scope, ParametersHolder, CancelSubscriptionUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CancelSubscriptionUseCase {
            val syncManager = scope.get<SyncManager>()
            // PurchasesUseCase backs this contract, while the similarly named PurchasesUseCase2
            // and PurchaseUseCase back other contracts from the same SyncManager type.
            val cancelSubscriptionUseCase = PurchasesUseCase(syncManager)
            return cancelSubscriptionUseCase
        }
  companion object { val instance = CancelSubscriptionFactory() }
}
