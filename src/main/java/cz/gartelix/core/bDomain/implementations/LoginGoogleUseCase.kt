package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.NumberAdder
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.SettingsRepository

class LoginGoogleUseCase(private val login: SettingsRepository): BaseInputOutputUseCase<String, Result<Unit, Exception>>(), NumberAdder {
    /**
     * Adding a number means passing it to enableFeature, the counterpart of LoginFacebookUseCase's
     * disableFeature.
     */
    override suspend fun addNumber(number: String): Result<Unit, Exception> {
        return login.enableFeature(number)
    }
}
