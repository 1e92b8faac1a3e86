package cz.gartelix.core

import app.callblock.domain.RegionSource
import cz.gartelix.core.bDomain.implementations.GetDefaultRegionUseCase
import dialer.repository.PhoneNumberRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for RegionSource, backed by GetDefaultRegionUseCase. It reads PhoneNumberRepository,
 * not PhoneSearchRepository, from the scope.
 */
internal class RegionSourceFactory : Function2<Scope, ParametersHolder, RegionSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegionSource {
            val phoneRepo = scope.get<PhoneNumberRepository>()
            return GetDefaultRegionUseCase(phoneRepo)
        }
  companion object { val instance = RegionSourceFactory() }
}
