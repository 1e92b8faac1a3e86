/*
 * Koin definition that builds LoadBlacklistUseCase, typed as BlacklistResolver, from a
 * BlacklistRepository and a PhoneNumberRepository taken from the same scope.
 */
package cz.gartelix.core

import app.callblock.domain.BlacklistResolver
import cz.gartelix.core.bDomain.implementations.LoadBlacklistUseCase
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The blacklist repository is passed first and the phone number repository second.
 */
internal val LoadBlacklistUseCaseDefinition: Scope.(ParametersHolder) -> BlacklistResolver = {
    LoadBlacklistUseCase(
        get<BlacklistRepository>(),
        get<PhoneNumberRepository>(),
    )
}
