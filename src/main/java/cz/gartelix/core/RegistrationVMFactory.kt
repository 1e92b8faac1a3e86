package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.authentication.RegistrationVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegistrationVMFactory : (Scope, ParametersHolder) -> RegistrationVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegistrationVM {
        // registerEmail, registerFacebook and registerGoogle are resolved from the scope by type;
        // parameters are ignored.
        return RegistrationVM(
            registerEmail = scope.get(),
            registerFacebook = scope.get(),
            registerGoogle = scope.get()
        )
    }
}
