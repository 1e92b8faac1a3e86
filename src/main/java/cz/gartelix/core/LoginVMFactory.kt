package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.authentication.LoginVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginVMFactory : (Scope, ParametersHolder) -> LoginVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginVM {
        // synchronizeBlacklist and synchronizeBlacklist2 are resolved by type with no qualifier;
        // if their types match, they receive the same definition.
        return LoginVM(
            loginHandler = scope.get(),
            blacklistRemover = scope.get(),
            blacklistNoteUseCase = scope.get(),
            synchronizeBlacklist = scope.get(),
            synchronizeBlacklist2 = scope.get(),
            blacklistCacheFlusher = scope.get(),
            listChecker = scope.get(),
            statePreferenceHandler = scope.get()
        )
    }
}
