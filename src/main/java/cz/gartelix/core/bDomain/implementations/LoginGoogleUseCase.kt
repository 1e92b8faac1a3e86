package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.GoogleLoginAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import dialer.repository.LoginRepository

class LoginGoogleUseCase(private val login: LoginRepository): BaseInputOutputUseCase<String, Result<Unit, Exception>>(), GoogleLoginAction {
    /**
     * Signing in means passing the Google token to loginWithGoogle, the counterpart of LoginFacebookUseCase's
     * loginWithFacebook.
     */
    override suspend fun loginWithGoogle(token: String): Result<Unit, Exception> {
        return login.loginWithGoogle(token)
    }
}
