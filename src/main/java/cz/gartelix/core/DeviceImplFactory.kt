/*
 * Supplies the CallLogSource as a DeviceImpl built from a context and a Gson, both resolved from
 * the scope; the parameters are unused.
 */
package cz.gartelix.core

import cz.gartelix.core.dFramework.device.DeviceImpl
import app.repository.CallLogSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceImplFactory : (Scope, ParametersHolder) -> CallLogSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallLogSource {
        return DeviceImpl(
            context = scope.get(),
            gson = scope.get()
        )
    }
}
