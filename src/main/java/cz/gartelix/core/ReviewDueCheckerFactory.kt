package cz.gartelix.core

import app.callblock.domain.ReviewDueChecker
import cz.gartelix.core.bDomain.implementations.PeriodicInAppReviewUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ReviewDueChecker comes from PeriodicInAppReviewUseCase over AppStateRepository. Resolution fails if
 * AppStateRepository is not registered for this scope.
 */
internal class ReviewDueCheckerFactory : Function2<Scope, ParametersHolder, ReviewDueChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewDueChecker {
            val appStateRepo = scope.get<AppStateRepository>()
            return PeriodicInAppReviewUseCase(appStateRepo)
        }
  companion object { val instance = ReviewDueCheckerFactory() }
}
