package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.PermissionQuery
import dialer.repository.AppStateRepository

class FeatureInAppReviewUseCase(private val settings: AppStateRepository):
     PermissionQuery {
   /**
    * The answer here is whether the network is available, nothing else.
    */
   override suspend fun hasPermission(): Boolean {
        return settings.isNetworkAvailable()
    }

}
