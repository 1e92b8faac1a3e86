package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.NumberRemover
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.SettingsRepository

class LoginFacebookUseCase(private val login: SettingsRepository): BaseInputOutputUseCase<String, Result<Unit, Exception>>(), NumberRemover {
    /**
     * Removing a number means passing it unchanged to disableFeature on the settings repository.
     */
    override suspend fun removeNumber(number: String): Result<Unit, Exception> {
        return login.disableFeature(number)
    }
}
