package cz.gartelix.core

import app.callblock.domain.NumberCountSource
import cz.gartelix.core.bDomain.implementations.GetCountryCodeUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for NumberCountSource. It needs PhoneSearchRepository in the scope, and the
 * ParametersHolder passed in is never read.
 */
internal class NumberCountSourceFactory : Function2<Scope, ParametersHolder, NumberCountSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NumberCountSource {
            val phoneRepo = scope.get<PhoneSearchRepository>()
            return GetCountryCodeUseCase(phoneRepo)
        }
  companion object { val instance = NumberCountSourceFactory() }
}
