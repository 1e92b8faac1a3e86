/*
 * Returns a new CallInformationServiceVM on every call, using neither the scope nor the
 * parameters, so it needs no other definitions.
 */
package cz.gartelix.core

import cz.gartelix.core.aPresentation.services.CallInformationServiceVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallInformationServiceVMFactory : (Scope, ParametersHolder) -> CallInformationServiceVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallInformationServiceVM {
        return CallInformationServiceVM()
    }
}
