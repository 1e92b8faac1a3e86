package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.ContactBlacklistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository
import app.callblock.domain.ContactEntrySource

/**
 * It takes the same two dependencies as CallLogEntrySourceDefinition but builds ContactBlacklistUseCase,
 * so the two bindings stay distinct.
 */
internal object ContactEntrySourceDefinition {
    val value: Scope.(ParametersHolder) -> ContactEntrySource = {
        ContactBlacklistUseCase(get<PhoneNumberRepository>(), get<BlacklistRepository>())
    }
}
