/*
 * Supplies the Koin definition lambda that serves the domain CallLogSource binding with a
 * GetCallLogUseCase.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetCallLogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.PhoneNumberRepository
import app.callblock.domain.CallLogSource

/**
 * This provides app.callblock.domain.CallLogSource, a different type from the device's
 * app.repository.CallLogSource.
 */
internal object CallLogSourceDefinition {
    /**
     * The import resolves PhoneNumberRepository to the dialer.repository type, which is its single
     * dependency. The ParametersHolder is unused.
     */
    val value: Scope.(ParametersHolder) -> CallLogSource = {
        GetCallLogUseCase(get<PhoneNumberRepository>())
    }
}
