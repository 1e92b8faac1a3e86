package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.BlockingChecker
import dialer.repository.SettingsRepository

class LoginCheckUseCase(
    private val login: SettingsRepository
) : BaseOutputUseCase<Boolean>(), BlockingChecker {

    /**
     * A plain Boolean from isFirstRun, so callers see no failure case.
     */
    override suspend fun isBlocking(): Boolean {
        return login.isFirstRun()
    }

}
