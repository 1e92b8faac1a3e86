/*
 * Koin definition that serves CountProvider as a GetPurchasesCountUseCase over the scope's
 * SyncManager, ignoring the ParametersHolder.
 */
package cz.gartelix.core

import app.callblock.domain.CountProvider
import cz.gartelix.core.bDomain.implementations.GetPurchasesCountUseCase
import dialer.repository.SyncManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CountProviderFactory : Function2<Scope, ParametersHolder, CountProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountProvider {
            // SyncManager must be resolvable in this scope, or the call fails before the use case
            // is built.
            val syncManager = scope.get<SyncManager>()
            val purchasesCountUseCase = GetPurchasesCountUseCase(syncManager)
            return purchasesCountUseCase
        }
  companion object { val instance = CountProviderFactory() }
}
