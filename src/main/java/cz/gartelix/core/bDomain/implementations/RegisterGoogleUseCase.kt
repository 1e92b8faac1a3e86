package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.GoogleRegisterAction
import dialer.repository.RegistrationRepository

class RegisterGoogleUseCase(
    private val register: RegistrationRepository
) : BaseInputOutputUseCase<String, Result<Unit, Exception>>(), GoogleRegisterAction {
    /**
     * Passes the Google token unchanged to registerWithGoogle and returns its Result as is.
     */
    override suspend fun registerWithGoogle(token: String): Result<Unit, Exception> {
        return register.registerWithGoogle(token)
    }
}
