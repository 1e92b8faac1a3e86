/*
 * Koin-style factory that builds a BlacklistVM from seven use-case and helper dependencies, each
 * resolved from the scope by constructor parameter type; invocation parameters are never read.
 */
package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlacklistVMFactory : (Scope, ParametersHolder) -> BlacklistVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlacklistVM {
        // If any of the seven lookups has no definition, scope.get() throws and no BlacklistVM is
        // created.
        return BlacklistVM(
            loadBlacklist = scope.get(),
            loadBlacklistItem = scope.get(),
            deleteBlacklist = scope.get(),
            downloadBlacklist = scope.get(),
            addBlacklist = scope.get(),
            updateBlacklist = scope.get(),
            workHelper = scope.get()
        )
    }
}
