package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.LoginChecker
import dialer.repository.LoginRepository

class LoginCheckUseCase(
    private val login: LoginRepository
) : BaseOutputUseCase<Boolean>(), LoginChecker {

    /**
     * A plain Boolean from isLoggedIn, so callers see no failure case.
     */
    override suspend fun isLoggedIn(): Boolean {
        return login.isLoggedIn()
    }

}
