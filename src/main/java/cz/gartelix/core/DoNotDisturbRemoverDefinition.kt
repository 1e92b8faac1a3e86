package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.RemoveDoNotDisturbUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.DoNotDisturbRepository
import usecase.DoNotDisturbRemover

/**
 * DoNotDisturbRemover (the delete of DoNotDisturbViewModel) is served by
 * RemoveDoNotDisturbUseCase over the same DoNotDisturbRepository.
 */
internal object DoNotDisturbRemoverDefinition {
    val value: Scope.(ParametersHolder) -> DoNotDisturbRemover = {
        RemoveDoNotDisturbUseCase(get<DoNotDisturbRepository>())
    }
}
