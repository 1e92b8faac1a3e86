/*
 * Bundles the Koin container, the resolving scope and optional parameters, which default to null,
 * for instance factories to read.
 */
package app.koin.factory

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InstanceContext (
        val koin: Koin,
        val scope: Scope,
        val parameters: ParametersHolder? = null
)
