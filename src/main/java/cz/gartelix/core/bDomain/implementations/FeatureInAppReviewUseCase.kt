package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.ReviewFeatureQuery
import dialer.repository.AppStateRepository

class FeatureInAppReviewUseCase(private val settings: AppStateRepository):
     ReviewFeatureQuery {
   /**
    * True once when the review feature flag is set and a connection exists; it clears the flag.
    */
   override suspend fun consumeReviewFeature(): Boolean {
        return settings.consumeReviewFeature()
    }

}
