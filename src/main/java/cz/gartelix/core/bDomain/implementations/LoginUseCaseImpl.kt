package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.LoginUseCase
import dialer.repository.LoginRepository

class LoginUseCaseImpl(private val login: LoginRepository):
    BaseInputOutputUseCase<LoginUseCase.LoginInput, Result<Unit, Exception>>(), LoginUseCase {

  override suspend fun login(input: LoginUseCase.LoginInput): Result<Unit, Exception> {
        // The email goes in as the first argument, together with the password, to loginWithEmail.
        return login.loginWithEmail(input.email, input.password)
    }

}
