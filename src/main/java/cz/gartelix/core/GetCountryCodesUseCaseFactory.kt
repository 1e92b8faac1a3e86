package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetCountryCodesUseCase
import app.callblock.domain.RegionChoiceSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a RegionChoiceSource from GetCountryCodesUseCase; call parameters are ignored, and only the
 * scope is read.
 */
internal object GetCountryCodesUseCaseFactory : (Scope, ParametersHolder) -> RegionChoiceSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegionChoiceSource {
        return GetCountryCodesUseCase(
            device = scope.get()
        )
    }
}
