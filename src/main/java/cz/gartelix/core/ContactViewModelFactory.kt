/*
 * Builds a ContactViewModel whose only dependency, workHelper, is resolved by type from the scope;
 * invocation parameters are ignored.
 */
package cz.gartelix.core

import contactform.ContactViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactViewModelFactory : (Scope, ParametersHolder) -> ContactViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactViewModel {
        return ContactViewModel(
            workHelper = scope.get()
        )
    }
}
