package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.RegisterUseCase2
import app.callblock.domain.AnonymousRegisterAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition binding AnonymousRegisterAction to RegisterUseCase2; the repository comes from the same
 * scope.
 */
internal object RegisterUseCase2Factory : (Scope, ParametersHolder) -> AnonymousRegisterAction {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnonymousRegisterAction {
        return RegisterUseCase2(
            register = scope.get()
        )
    }
}
