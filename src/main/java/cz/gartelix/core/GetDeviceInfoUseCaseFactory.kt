package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetDeviceInfoUseCase
import app.callblock.domain.ProfileSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ProfileSource from GetDeviceInfoUseCase; call parameters are ignored, and only the
 * scope is read.
 */
internal object GetDeviceInfoUseCaseFactory : (Scope, ParametersHolder) -> ProfileSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileSource {
        return GetDeviceInfoUseCase(
            device = scope.get()
        )
    }
}
