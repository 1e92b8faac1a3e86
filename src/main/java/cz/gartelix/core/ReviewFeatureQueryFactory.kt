package cz.gartelix.core

import app.callblock.domain.ReviewFeatureQuery
import cz.gartelix.core.bDomain.implementations.FeatureInAppReviewUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ReviewFeatureQuery, backed by FeatureInAppReviewUseCase. The repository comes from
 * the given scope, and injected parameters are never read.
 */
internal class ReviewFeatureQueryFactory : Function2<Scope, ParametersHolder, ReviewFeatureQuery> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewFeatureQuery {
            val appStateRepo = scope.get<AppStateRepository>()
            return FeatureInAppReviewUseCase(appStateRepo)
        }
  companion object { val instance = ReviewFeatureQueryFactory() }
}
