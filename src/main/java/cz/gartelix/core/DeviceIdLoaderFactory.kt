package cz.gartelix.core

import app.callblock.domain.DeviceIdLoader
import cz.gartelix.core.bDomain.implementations.LoadDeviceIdUseCase
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DeviceIdLoader is served by LoadDeviceIdUseCase over RegistrationRepository. The parameters are ignored,
 * and RegistrationRepository must be resolvable in the scope.
 */
internal class DeviceIdLoaderFactory : Function2<Scope, ParametersHolder, DeviceIdLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceIdLoader {
            val registrationRepo = scope.get<RegistrationRepository>()
            return LoadDeviceIdUseCase(registrationRepo)
        }
  companion object { val instance = DeviceIdLoaderFactory() }
}
