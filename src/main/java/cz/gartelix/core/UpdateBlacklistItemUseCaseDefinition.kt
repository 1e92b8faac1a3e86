package cz.gartelix.core

import app.callblock.domain.BlacklistUpdater
import cz.gartelix.core.bDomain.implementations.UpdateBlacklistItemUseCase
import dialer.repository.BlacklistRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Hands out UpdateBlacklistItemUseCase as BlacklistUpdater, backed solely by BlacklistRepository.
 */
internal val UpdateBlacklistItemUseCaseDefinition: Scope.(ParametersHolder) -> BlacklistUpdater = {
    UpdateBlacklistItemUseCase(
        get<BlacklistRepository>(),
    )
}
