/*
 * Applies a Subscription through setSubscription on the SyncManager, acting as a SettingsApplier.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.SettingsApplier
import app.model.Subscription
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.SyncManager

class PurchaseUseCase(private val purchases: SyncManager): BaseInputOutputUseCase<Subscription, Result<Unit, Exception>>(), SettingsApplier {
    override suspend fun apply(subscription: Subscription): Result<Unit, Exception> {
        // Nothing is validated or cached; each apply call forwards the subscription once and
        // returns that call's outcome.
        return purchases.setSubscription(subscription)
    }

}
