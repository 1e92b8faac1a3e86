package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.LogoutAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.LoginRepository

class LogoutUseCase(private val login: LoginRepository): BaseOutputUseCase<Result<Unit, Exception>>(), LogoutAction {
    /**
     * Logging out means calling logOut on the login repository and returning its Result.
     */
    override suspend fun logOut(): Result<Unit, Exception> {
        return login.logOut()
    }

}
