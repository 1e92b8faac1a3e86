package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.authentication.ResetPasswordVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetPasswordVMFactory : (Scope, ParametersHolder) -> ResetPasswordVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetPasswordVM {
        // A single dependency, resetPassword, is resolved from the scope; invocation parameters go
        // unused.
        return ResetPasswordVM(
            resetPassword = scope.get()
        )
    }
}
