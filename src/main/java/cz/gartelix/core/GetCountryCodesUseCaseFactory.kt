package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetCountryCodesUseCase
import app.callblock.domain.ProfileSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ProfileSource from GetCountryCodesUseCase; call parameters are ignored, and only the
 * scope is read.
 */
internal object GetCountryCodesUseCaseFactory : (Scope, ParametersHolder) -> ProfileSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileSource {
        return GetCountryCodesUseCase(
            device = scope.get()
        )
    }
}
