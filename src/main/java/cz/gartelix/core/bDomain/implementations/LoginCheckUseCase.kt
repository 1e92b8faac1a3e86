package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.BlockingChecker
import dialer.repository.LoginRepository

class LoginCheckUseCase(
    private val login: LoginRepository
) : BaseOutputUseCase<Boolean>(), BlockingChecker {

    /**
     * A plain Boolean from isLoggedIn, so callers see no failure case.
     */
    override suspend fun isBlocking(): Boolean {
        return login.isLoggedIn()
    }

}
