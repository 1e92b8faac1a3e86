/*
 * Supplies the Koin definition lambda that serves BlacklistSource with a GetBlacklistUseCase.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.GetBlacklistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.BlacklistRepository
import app.callblock.domain.BlacklistSource

internal object BlacklistSourceDefinition {
    /**
     * BlacklistRepository is its only dependency. The ParametersHolder argument is ignored.
     */
    val value: Scope.(ParametersHolder) -> BlacklistSource = {
        GetBlacklistUseCase(get<BlacklistRepository>())
    }
}
