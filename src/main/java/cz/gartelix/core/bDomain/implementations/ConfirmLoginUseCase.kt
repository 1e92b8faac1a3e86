package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.NumberAdder
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.LoginRepository

class ConfirmLoginUseCase(private val login: LoginRepository): BaseInputOutputUseCase<String, Result<Unit, Exception>>(), NumberAdder {
    /**
     * Adding a number means passing it to loginWithGoogle, the counterpart of LoginWithCodeUseCase's
     * loginWithFacebook.
     */
    override suspend fun addNumber(number: String): Result<Unit, Exception> {
        return login.loginWithGoogle(number)
    }
}
