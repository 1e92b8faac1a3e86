package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.TokenRefreshAction
import dialer.repository.LoginRepository

class RefreshTokensUseCase(
    private val login: LoginRepository
) : BaseOutputUseCase<Result<Unit, Exception>>(), TokenRefreshAction {

    /**
     * Delegates to refreshTokens. Its Result, success or failure, reaches the caller unchanged.
     */
    override suspend fun refreshTokens(): Result<Unit, Exception> {
        return login.refreshTokens()
    }
}
