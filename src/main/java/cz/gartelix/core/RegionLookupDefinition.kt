package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetRegionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.PhoneNumberRepository
import app.callblock.domain.RegionLookup

/**
 * Its only dependency is dialer.repository.PhoneNumberRepository, and that binding in turn needs
 * the app.repository one, CallLogSource and NetworkApi.
 */
internal object RegionLookupDefinition {
    val value: Scope.(ParametersHolder) -> RegionLookup = {
        GetRegionUseCase(get<PhoneNumberRepository>())
    }
}
