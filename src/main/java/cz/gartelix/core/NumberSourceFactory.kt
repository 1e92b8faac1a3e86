/*
 * Koin definition that serves NumberSource as NumberSourceImpl over PhoneSearchRepository, and
 * injected parameters are never read.
 */
package cz.gartelix.core

import domain.NumberSource
import cz.gartelix.core.bDomain.implementations.NumberSourceImpl
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NumberSourceFactory : Function2<Scope, ParametersHolder, NumberSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NumberSource {
        val phoneRepo = scope.get<PhoneSearchRepository>()
        // Each invoke builds a new NumberSourceImpl, so whether callers share one depends on how
        // this definition is registered.
        val numberSource = NumberSourceImpl(phoneRepo)
        return numberSource
    }
  companion object { val instance = NumberSourceFactory() }
}
