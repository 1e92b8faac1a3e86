package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.RegisterAnonymousUseCase
import app.callblock.domain.ResetAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition binding ResetAction to RegisterAnonymousUseCase; the repository comes from the same
 * scope.
 */
internal object RegisterAnonymousUseCaseFactory : (Scope, ParametersHolder) -> ResetAction {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetAction {
        return RegisterAnonymousUseCase(
            register = scope.get()
        )
    }
}
