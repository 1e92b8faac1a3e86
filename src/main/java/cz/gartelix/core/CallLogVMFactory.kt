/*
 * Builds a CallLogVM from seven dependencies, such as call log, contacts and blacklist loaders,
 * all resolved from the scope by type; the parameters go unused.
 */
package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.callLog.CallLogVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallLogVMFactory : (Scope, ParametersHolder) -> CallLogVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallLogVM {
        // Each scope.get() is inferred from the matching constructor parameter, so two parameters
        // of one type would get the same definition.
        return CallLogVM(
            loadCallLog = scope.get(),
            loadContacts = scope.get(),
            loadBlacklist = scope.get(),
            searchContact = scope.get(),
            loadCallLogForBlacklist = scope.get(),
            numberCallLog = scope.get(),
            loadDefaultRegion = scope.get()
        )
    }
}
