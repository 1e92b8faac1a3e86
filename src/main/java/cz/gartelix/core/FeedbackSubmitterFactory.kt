package cz.gartelix.core

import app.callblock.domain.FeedbackSubmitter
import cz.gartelix.core.bDomain.implementations.ReportNumberUseCase
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for FeedbackSubmitter, implemented by ReportNumberUseCase. It needs
 * PhoneSearchRepository to be resolvable in the scope.
 */
internal class FeedbackSubmitterFactory : Function2<Scope, ParametersHolder, FeedbackSubmitter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackSubmitter {
            val phoneRepo = scope.get<PhoneSearchRepository>()
            return ReportNumberUseCase(phoneRepo)
        }
  companion object { val instance = FeedbackSubmitterFactory() }
}
