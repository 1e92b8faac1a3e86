package cz.gartelix.core

import app.callblock.domain.RegisterContract
import cz.gartelix.core.bDomain.implementations.LoadDeviceIdUseCase
import dialer.repository.PrefixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterContract is served by LoadDeviceIdUseCase over PrefixRepository. The parameters are ignored,
 * and PrefixRepository must be resolvable in the scope.
 */
internal class RegisterContractFactory : Function2<Scope, ParametersHolder, RegisterContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterContract {
            val prefixRepo = scope.get<PrefixRepository>()
            return LoadDeviceIdUseCase(prefixRepo)
        }
  companion object { val instance = RegisterContractFactory() }
}
