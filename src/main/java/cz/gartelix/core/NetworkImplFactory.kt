/*
 * Builds the NetworkApi as a NetworkImpl from a Gson and connectivity resolved from the scope,
 * plus the buildType captured at construction.
 */
package cz.gartelix.core

import config.BuildType
import cz.gartelix.core.dFramework.network.NetworkImpl
import app.repository.NetworkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * buildType is fixed per factory instance.
 */
internal class NetworkImplFactory(
    private val buildType: BuildType
) : (Scope, ParametersHolder) -> NetworkApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkApi {
        return NetworkImpl(
            gson = scope.get(),
            connectivity = scope.get(),
            buildType = buildType
        )
    }
}
