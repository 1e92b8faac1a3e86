package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetCallLogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.PhoneNumberRepository
import app.callblock.domain.CallLogSource

/**
 * This provides usecase.CallLogSource, which is a different type from the injected
 * datasource.CallLogSource.
 */
internal object CallLogSourceDefinition {
    val value: Scope.(ParametersHolder) -> CallLogSource = {
        GetCallLogUseCase(get<PhoneNumberRepository>())
    }
}
