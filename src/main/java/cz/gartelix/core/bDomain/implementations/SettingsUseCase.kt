package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.SupportChecker
import dialer.repository.AppStateRepository

class SettingsUseCase(
        private val settings: AppStateRepository
) : BaseOutputUseCase<Boolean>(), SupportChecker {

    /**
     * Returns a plain Boolean, so callers get no failure signal from here.
     */
    override suspend fun isSupported(): Boolean {
        return settings.hasAccessToken()
    }
}
