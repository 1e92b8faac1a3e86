/*
 * Koin definition handing out DeviceRepositoryUseCase as the DeviceRepository interface, built
 * over the scope's PhoneNumberRepository.
 */
package cz.gartelix.core

import domain.DeviceRepository
import cz.gartelix.core.bDomain.implementations.DeviceRepositoryUseCase
import dialer.repository.PhoneNumberRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its parameters are ignored.
 */
internal val DeviceRepositoryUseCaseDefinition: Scope.(ParametersHolder) -> DeviceRepository = {
    DeviceRepositoryUseCase(
        get<PhoneNumberRepository>(),
    )
}
