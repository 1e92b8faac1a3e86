package cz.gartelix.core

import app.callblock.domain.RegisterContract
import cz.gartelix.core.bDomain.implementations.LoadDeviceIdUseCase
import dialer.repository.RegistrationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterContract is served by LoadDeviceIdUseCase over RegistrationRepository. The parameters are ignored,
 * and RegistrationRepository must be resolvable in the scope.
 */
internal class RegisterContractFactory : Function2<Scope, ParametersHolder, RegisterContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterContract {
            val prefixRepo = scope.get<RegistrationRepository>()
            return LoadDeviceIdUseCase(prefixRepo)
        }
  companion object { val instance = RegisterContractFactory() }
}
