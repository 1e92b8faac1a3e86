/*
 * Creates a Gson with LowercaseEnumTypeAdapterFactory registered; the scope and parameters are
 * never read, so it depends on no other definitions.
 */
package cz.gartelix.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.gartelix.core.dFramework.network.adapters.LowercaseEnumTypeAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GsonFactory : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        // A fresh GsonBuilder per call means each invocation yields a separate Gson.
        return GsonBuilder()
            .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
            .create()
    }
}
