package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.blacklist.BlacklistVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlacklistVMFactory : (Scope, ParametersHolder) -> BlacklistVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlacklistVM {
        // All seven collaborators are resolved by type without qualifiers; each invocation
        // constructs a new BlacklistVM and ignores parameters.
        return BlacklistVM(
            blacklistSource = scope.get(),
            blacklistProvider = scope.get(),
            blacklistMerger = scope.get(),
            blacklistCacheFlusher = scope.get(),
            noteUseCase = scope.get(),
            blacklistInserter = scope.get(),
            workHelper = scope.get()
        )
    }
}
