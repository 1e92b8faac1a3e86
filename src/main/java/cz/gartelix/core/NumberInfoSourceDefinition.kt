/*
 * Supplies the Koin definition lambda that serves NumberInfoSource with an
 * OctoIncomingCallUseCaseImpl combining four repositories and a domain search source.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.OctoIncomingCallUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.AppStateRepository
import dialer.repository.BlacklistRepository
import dialer.repository.DoNotDisturbRepository
import dialer.repository.PhoneNumberRepository
import app.callblock.domain.NumberInfoSource
import app.callblock.domain.SearchResultSource

internal object NumberInfoSourceDefinition {
    /**
     * SearchResultSource is a domain binding, not a repository, so SearchResultSourceDefinition
     * and its PhoneSearchRepository chain must also be registered. Arguments are resolved in
     * constructor order.
     */
    val value: Scope.(ParametersHolder) -> NumberInfoSource = {
        OctoIncomingCallUseCaseImpl(
            get<BlacklistRepository>(),
            get<AppStateRepository>(),
            get<PhoneNumberRepository>(),
            get<DoNotDisturbRepository>(),
            get<SearchResultSource>()
        )
    }
}
