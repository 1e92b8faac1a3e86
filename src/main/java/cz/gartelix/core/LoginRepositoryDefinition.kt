/*
 * Tells Koin how to build LoginRepository: a new LoginRepositoryImpl from four dependencies
 * resolved in the requesting scope.
 */
package cz.gartelix.core

import cz.gartelix.core.aPresentation.helpers.GoogleSignInHelper
import cz.gartelix.core.cData.implementations.LoginRepositoryImpl
import app.repository.NetworkApi
import app.repository.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dialer.repository.LoginRepository

/**
 * The app.repository.PhoneNumberRepository type is spelled out in full because this file imports no
 * PhoneNumberRepository.
 */
internal object LoginRepositoryDefinition {
    /**
     * Arguments are positional: network API, preferences store, phone number repository, then
     * sign-in helper; any one missing from the scope fails the whole resolution.
     */
    val value: Scope.(ParametersHolder) -> LoginRepository = {
        LoginRepositoryImpl(
            get<NetworkApi>(),
            get<PreferencesStore>(),
            get<app.repository.PhoneNumberRepository>(),
            get<GoogleSignInHelper>()
        )
    }
}
