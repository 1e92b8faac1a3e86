/*
 * Koin definition that exposes GetCallLogNumbersUseCase as CallLogNumberSearch, constructed from
 * the PhoneNumberRepository resolved in the current scope.
 */
package cz.gartelix.core

import app.callblock.domain.CallLogNumberSearch
import cz.gartelix.core.bDomain.implementations.GetCallLogNumbersUseCase
import dialer.repository.PhoneNumberRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores its ParametersHolder.
 */
internal val GetCallLogNumbersUseCaseDefinition: Scope.(ParametersHolder) -> CallLogNumberSearch =
    {
        GetCallLogNumbersUseCase(get<PhoneNumberRepository>())
    }
