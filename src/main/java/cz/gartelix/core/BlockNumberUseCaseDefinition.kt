/*
 * Koin definition producing BlockNumberUseCase typed as BlockNumber, wired to the scope's
 * AppStateRepository.
 */
package cz.gartelix.core

import domain.BlockNumber
import cz.gartelix.core.bDomain.implementations.BlockNumberUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails if no AppStateRepository definition is reachable from this scope.
 */
internal val BlockNumberUseCaseDefinition: Scope.(ParametersHolder) -> BlockNumber = {
            BlockNumberUseCase(
                get<AppStateRepository>(),
            )
        }
