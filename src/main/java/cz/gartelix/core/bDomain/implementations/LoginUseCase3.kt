package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.NumberReporter
import dialer.repository.LoginRepository

class LoginUseCase3(
    private val login: LoginRepository
) : BaseInputOutputUseCase<String, Result<Unit, Exception>>(), NumberReporter {
    /**
     * Passes the number unchanged to resetPassword and returns that call's Result as is.
     */
    override suspend fun reportNumber(number: String): Result<Unit, Exception> {
        return login.resetPassword(number)
    }
}
