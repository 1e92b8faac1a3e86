/*
 * Koin definition that fulfills ServiceStateSource with PurchasesUseCase2 over the SyncManager
 * resolved from the scope, and the parameters are ignored.
 */
package cz.gartelix.core

import app.callblock.domain.ServiceStateSource
import cz.gartelix.core.bDomain.implementations.PurchasesUseCase2
import dialer.repository.SyncManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceStateSourceFactory : Function2<Scope, ParametersHolder, ServiceStateSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceStateSource {
            val syncManager = scope.get<SyncManager>()
            // PurchasesUseCase2, not PurchasesUseCase, backs this contract, and both are built
            // from the same SyncManager type.
            val purchasesUseCase = PurchasesUseCase2(syncManager)
            return purchasesUseCase
        }
  companion object { val instance = ServiceStateSourceFactory() }
}
