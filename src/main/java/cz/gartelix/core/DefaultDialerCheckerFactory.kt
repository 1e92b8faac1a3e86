package cz.gartelix.core

import app.callblock.domain.DefaultDialerChecker
import cz.gartelix.core.bDomain.implementations.PeriodicInAppReviewUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DefaultDialerChecker comes from PeriodicInAppReviewUseCase over AppStateRepository. Resolution fails if
 * AppStateRepository is not registered for this scope.
 */
internal class DefaultDialerCheckerFactory : Function2<Scope, ParametersHolder, DefaultDialerChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultDialerChecker {
            val appStateRepo = scope.get<AppStateRepository>()
            return PeriodicInAppReviewUseCase(appStateRepo)
        }
  companion object { val instance = DefaultDialerCheckerFactory() }
}
