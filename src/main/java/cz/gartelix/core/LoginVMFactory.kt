package cz.gartelix.core

import cz.gartelix.core.aPresentation.ui.authentication.LoginVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginVMFactory : (Scope, ParametersHolder) -> LoginVM {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginVM {
        // registerFacebook and registerGoogle are resolved by type with no qualifier;
        // if their types match, they receive the same definition.
        return LoginVM(
            loginEmail = scope.get(),
            loginFacebook = scope.get(),
            loginGoogle = scope.get(),
            registerFacebook = scope.get(),
            registerGoogle = scope.get(),
            logOut = scope.get(),
            isUserLoggedIn = scope.get(),
            clearBlacklist = scope.get()
        )
    }
}
