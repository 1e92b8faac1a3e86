package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.PermissionQuery
import dialer.repository.AppStateRepository

class DeviceStatusUseCase(private val deviceRepositorySrc: AppStateRepository):
     PermissionQuery {
   /**
    * The answer here is whether the network is available, nothing else.
    */
   override suspend fun hasPermission(): Boolean {
        return deviceRepositorySrc.consumeReviewFeature()
    }

}
