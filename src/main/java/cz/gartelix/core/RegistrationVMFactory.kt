package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.authentication.RegistrationVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegistrationVMFactory : (Scope, ParametersHolder) -> RegistrationVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegistrationVM {
        // handler, blacklistInserter and blacklistNoteUseCase are resolved from the scope by type;
        // parameters are ignored.
        return RegistrationVM(
            handler = scope.get(),
            blacklistInserter = scope.get(),
            blacklistNoteUseCase = scope.get()
        )
    }
}
