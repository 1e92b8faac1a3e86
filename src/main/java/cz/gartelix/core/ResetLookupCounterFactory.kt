package cz.gartelix.core

import app.callblock.domain.ResetLookupCounterUseCase
import cz.gartelix.core.bDomain.implementations.ResetLookupCounterUseCaseImpl
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ResetLookupCounterUseCase is provided by ResetLookupCounterUseCaseImpl over PhoneSearchRepository. The
 * ParametersHolder is unused, so callers cannot alter the wiring.
 */
internal class ResetLookupCounterFactory : Function2<Scope, ParametersHolder, ResetLookupCounterUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetLookupCounterUseCase {
            val phoneRepo = scope.get<PhoneSearchRepository>()
            return ResetLookupCounterUseCaseImpl(phoneRepo)
        }
  companion object { val instance = ResetLookupCounterFactory() }
}
