package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.ClearHistoryAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.LoginRepository

class LogoutUseCase(private val login: LoginRepository): BaseOutputUseCase<Result<Unit, Exception>>(), ClearHistoryAction {
    /**
     * Clearing history means clearing the preferences held by the settings repository.
     */
    override suspend fun clearHistory(): Result<Unit, Exception> {
        return login.logOut()
    }

}
