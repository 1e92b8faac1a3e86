/*
 * Koin definition that builds BlockNumberUseCase2, exposed as BlockNumber2, over the
 * AppStateRepository resolved from the calling scope.
 */
package cz.gartelix.core

import domain.BlockNumber2
import cz.gartelix.core.bDomain.implementations.BlockNumberUseCase2
import dialer.repository.AppStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is ignored, and each invocation constructs a new instance.
 */
internal val BlockNumberUseCase2Definition: Scope.(ParametersHolder) -> BlockNumber2 = {
            BlockNumberUseCase2(
                get<AppStateRepository>(),
            )
        }
