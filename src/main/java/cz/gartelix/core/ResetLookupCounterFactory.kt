package cz.gartelix.core

import app.callblock.domain.ResetLookupCounterUseCase
import cz.gartelix.core.bDomain.implementations.NumberUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ResetLookupCounterUseCase is provided by NumberUseCase over PhoneSearchRepository. The
 * ParametersHolder is unused, so callers cannot alter the wiring.
 */
internal class ResetLookupCounterFactory : Function2<Scope, ParametersHolder, ResetLookupCounterUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetLookupCounterUseCase {
            val phoneRepo = scope.get<PhoneSearchRepository>()
            return NumberUseCase(phoneRepo)
        }
  companion object { val instance = ResetLookupCounterFactory() }
}
