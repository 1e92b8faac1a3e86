/*
 * Koin definition that assembles ContactSearchUseCase, exposed as ContactSearch, from three
 * repositories and a SearchResultSource, all resolved from one scope.
 */
package cz.gartelix.core

import domain.ContactSearch
import app.callblock.domain.SearchResultSource
import cz.gartelix.core.bDomain.implementations.ContactSearchUseCase
import dialer.repository.AppStateRepository
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments go in positionally as blacklist, app state, phone number, then search result source,
 * and resolution fails if any of the four lacks a definition.
 */
internal val ContactSearchUseCaseDefinition: Scope.(ParametersHolder) -> ContactSearch = {
    ContactSearchUseCase(
        get<BlacklistRepository>(),
        get<AppStateRepository>(),
        get<PhoneNumberRepository>(),
        get<SearchResultSource>(),
    )
}
