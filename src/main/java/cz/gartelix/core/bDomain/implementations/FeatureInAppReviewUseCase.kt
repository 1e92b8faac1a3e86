package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.ReviewFeatureQuery
import dialer.repository.AppStateRepository

class FeatureInAppReviewUseCase(private val settings: AppStateRepository):
     ReviewFeatureQuery {
   /**
    * The answer here is whether the network is available, nothing else.
    */
   override suspend fun consumeReviewFeature(): Boolean {
        return settings.consumeReviewFeature()
    }

}
