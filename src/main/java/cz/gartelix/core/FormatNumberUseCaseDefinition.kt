package cz.gartelix.core

import app.callblock.domain.FormatNumberUseCase
import cz.gartelix.core.bDomain.implementations.FormatNumberUseCaseImpl
import dialer.repository.PhoneSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FormatNumberUseCaseImpl resolves the same PhoneSearchRepository type that GetDatabaseContentUseCase uses.
 */
internal val FormatNumberUseCaseDefinition: Scope.(ParametersHolder) -> FormatNumberUseCase = {
    FormatNumberUseCaseImpl(
        get<PhoneSearchRepository>(),
    )
}
