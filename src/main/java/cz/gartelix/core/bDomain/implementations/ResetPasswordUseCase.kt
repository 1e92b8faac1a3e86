package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.PasswordResetAction
import dialer.repository.LoginRepository

class ResetPasswordUseCase(
    private val login: LoginRepository
) : BaseInputOutputUseCase<String, Result<Unit, Exception>>(), PasswordResetAction {
    /**
     * Passes the email unchanged to resetPassword and returns that call's Result as is.
     */
    override suspend fun resetPassword(email: String): Result<Unit, Exception> {
        return login.resetPassword(email)
    }
}
