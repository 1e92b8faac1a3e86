package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.RegisterAnonymousUseCase
import app.callblock.domain.AnonymousRegisterAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition binding AnonymousRegisterAction to RegisterAnonymousUseCase; the repository comes from the same
 * scope.
 */
internal object RegisterAnonymousUseCaseFactory : (Scope, ParametersHolder) -> AnonymousRegisterAction {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnonymousRegisterAction {
        return RegisterAnonymousUseCase(
            register = scope.get()
        )
    }
}
