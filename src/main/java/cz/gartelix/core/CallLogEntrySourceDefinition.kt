/*
 * Supplies the Koin definition lambda that serves CallLogEntrySource with a
 * CallLogBlacklistUseCase built from two repositories.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.CallLogBlacklistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository
import app.callblock.domain.CallLogEntrySource

internal object CallLogEntrySourceDefinition {
    /**
     * The argument order is PhoneNumberRepository first, then BlacklistRepository. Both are the
     * dialer.repository types.
     */
    val value: Scope.(ParametersHolder) -> CallLogEntrySource = {
        CallLogBlacklistUseCase(get<PhoneNumberRepository>(), get<BlacklistRepository>())
    }
}
