/*
 * Answers whether an access token is present, as an AccessTokenChecker that delegates to
 * AppStateRepository.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.AccessTokenChecker
import dialer.repository.AppStateRepository

class SettingsUseCase(
        private val settings: AppStateRepository
) : BaseOutputUseCase<Boolean>(), AccessTokenChecker {

    /**
     * A plain Boolean is passed through with no Result wrapping.
     */
    override suspend fun hasAccessToken(): Boolean {
        return settings.hasAccessToken()
    }
}
