package cz.gartelix.core

import app.callblock.domain.CountryCodeSource
import cz.gartelix.core.bDomain.implementations.GetCountryCodeUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for CountryCodeSource. It needs PhoneSearchRepository in the scope, and the
 * ParametersHolder passed in is never read.
 */
internal class CountryCodeSourceFactory : Function2<Scope, ParametersHolder, CountryCodeSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryCodeSource {
            val phoneRepo = scope.get<PhoneSearchRepository>()
            return GetCountryCodeUseCase(phoneRepo)
        }
  companion object { val instance = CountryCodeSourceFactory() }
}
