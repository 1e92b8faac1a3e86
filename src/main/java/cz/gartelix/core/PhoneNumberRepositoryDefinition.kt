package cz.gartelix.core

import cz.gartelix.core.cData.implementations.PhoneNumberRepositoryImpl
import app.repository.CallLogSource
import app.repository.NetworkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.PhoneNumberRepository

/**
 * This builds dialer.repository.PhoneNumberRepository, so the app.repository type of the same
 * name has to stay fully qualified.
 */
internal object PhoneNumberRepositoryDefinition {
    val value: Scope.(ParametersHolder) -> PhoneNumberRepository = {
        PhoneNumberRepositoryImpl(
            get<CallLogSource>(),
            get<app.repository.PhoneNumberRepository>(),
            get<NetworkApi>()
        )
    }
}
