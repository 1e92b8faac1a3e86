/*
 * Supplies the Koin definition lambda that serves SearchResultSource with a FindNumberUseCase.
 */
package cz.gartelix.core

import cz.gartelix.core.bDomain.implementations.FindNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.PhoneSearchRepository
import app.callblock.domain.SearchResultSource

internal object SearchResultSourceDefinition {
    /**
     * It reads only PhoneSearchRepository from the scope. NumberInfoSourceDefinition consumes this
     * binding.
     */
    val value: Scope.(ParametersHolder) -> SearchResultSource = {
        FindNumberUseCase(get<PhoneSearchRepository>())
    }
}
