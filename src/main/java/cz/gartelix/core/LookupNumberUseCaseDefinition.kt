/*
 * Supplies the Koin definition lambda that serves LookupNumberUseCase with a NumberLookupUseCase.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.NumberLookupUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.PhoneSearchRepository
import app.callblock.domain.LookupNumberUseCase

internal object LookupNumberUseCaseDefinition {
    /**
     * It reads only PhoneSearchRepository from the scope and ignores the ParametersHolder.
     */
    val value: Scope.(ParametersHolder) -> LookupNumberUseCase = {
        NumberLookupUseCase(get<PhoneSearchRepository>())
    }
}
