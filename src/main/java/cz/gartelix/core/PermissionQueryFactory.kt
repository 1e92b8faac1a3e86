package cz.gartelix.core

import app.callblock.domain.ReviewFeatureQuery
import cz.gartelix.core.bDomain.implementations.DeviceStatusUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ReviewFeatureQuery, backed by DeviceStatusUseCase. The repository comes from
 * the given scope, and injected parameters are never read.
 */
internal class PermissionQueryFactory : Function2<Scope, ParametersHolder, ReviewFeatureQuery> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewFeatureQuery {
            val appStateRepo = scope.get<AppStateRepository>()
            val deviceStatusUseCase = DeviceStatusUseCase(appStateRepo)
            return deviceStatusUseCase
        }
  companion object { val instance = PermissionQueryFactory() }
}
