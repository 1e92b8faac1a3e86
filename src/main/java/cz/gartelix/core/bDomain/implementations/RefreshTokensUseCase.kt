package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.ClearAllAction
import dialer.repository.SettingsRepository

class RefreshTokensUseCase(
    private val login: SettingsRepository
) : BaseOutputUseCase<Result<Unit, Exception>>(), ClearAllAction {

    /**
     * Delegates to resetSettings. Its Result, success or failure, reaches the caller unchanged.
     */
    override suspend fun clearAll(): Result<Unit, Exception> {
        return login.resetSettings()
    }
}
