/*
 * Supplies the Koin definition lambda for the AddBlacklistUseCase binding, which is served by an
 * AddToBlacklistUseCase built from three repositories looked up in the calling scope.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.AddToBlacklistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository
import dialer.repository.PhoneSearchRepository
import app.callblock.domain.AddBlacklistUseCase

/**
 * It needs both dialer.repository.PhoneNumberRepository and PhoneSearchRepository, and each of those
 * itself pulls in NetworkApi.
 */
internal object AddBlacklistUseCaseDefinition {
    /**
     * The get calls resolve in constructor-argument order. The ParametersHolder is never read, so
     * injection parameters have no effect. A missing binding makes get throw when the lambda runs.
     */
    val value: Scope.(ParametersHolder) -> AddBlacklistUseCase = {
        AddToBlacklistUseCase(
            get<BlacklistRepository>(),
            get<PhoneNumberRepository>(),
            get<PhoneSearchRepository>()
        )
    }
}
