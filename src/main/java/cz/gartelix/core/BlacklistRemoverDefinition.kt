/*
 * Supplies the Koin definition lambda that serves BlacklistRemover with a DeleteBlacklistUseCase.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.DeleteBlacklistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.BlacklistRepository
import app.callblock.domain.BlacklistRemover

internal object BlacklistRemoverDefinition {
    /**
     * It reads only BlacklistRepository from the scope and ignores the ParametersHolder.
     */
    val value: Scope.(ParametersHolder) -> BlacklistRemover = {
        DeleteBlacklistUseCase(get<BlacklistRepository>())
    }
}
