package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.FacebookLoginAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.LoginRepository

class LoginFacebookUseCase(private val login: LoginRepository): BaseInputOutputUseCase<String, Result<Unit, Exception>>(), FacebookLoginAction {
    /**
     * Signing in means passing the Facebook token unchanged to loginWithFacebook on the login repository.
     */
    override suspend fun loginWithFacebook(token: String): Result<Unit, Exception> {
        return login.loginWithFacebook(token)
    }
}
