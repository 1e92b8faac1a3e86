package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.ReviewFeatureQuery
import dialer.repository.AppStateRepository

class DeviceStatusUseCase(private val deviceRepositorySrc: AppStateRepository):
     ReviewFeatureQuery {
   /**
    * The answer here is whether the network is available, nothing else.
    */
   override suspend fun consumeReviewFeature(): Boolean {
        return deviceRepositorySrc.consumeReviewFeature()
    }

}
