/*
 * Koin definition that provides SettingsApplier as PurchaseUseCase over the scope's SyncManager,
 * and the ParametersHolder goes unread.
 */
package cz.gartelix.core

import app.callblock.domain.SettingsApplier
import cz.gartelix.core.bDomain.implementations.PurchaseUseCase
import dialer.repository.SyncManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SettingsApplierFactory : Function2<Scope, ParametersHolder, SettingsApplier> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsApplier {
            val syncManager = scope.get<SyncManager>()
            // PurchaseUseCase is a separate class from PurchasesUseCase and PurchasesUseCase2,
            // which serve other contracts from the same SyncManager type.
            val purchaseUseCase = PurchaseUseCase(syncManager)
            return purchaseUseCase
        }
  companion object { val instance = SettingsApplierFactory() }
}
