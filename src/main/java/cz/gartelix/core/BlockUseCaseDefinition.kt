/*
 * Koin definition returning BlockUseCase typed as Block, backed by the scope's AppStateRepository.
 */
package cz.gartelix.core

import domain.Block
import cz.gartelix.core.bDomain.implementations.BlockUseCase
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invocation creates a fresh BlockUseCase.
 */
internal val BlockUseCaseDefinition: Scope.(ParametersHolder) -> Block =
        {
            BlockUseCase(
                get<AppStateRepository>()
            )
        }
