package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.LoginDialogChecker
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.LoginRepository

class ShowLoginDialogUseCase(private val login: LoginRepository): BaseOutputUseCase<Boolean>(), LoginDialogChecker {
    /**
     * Asks the login repository whether this start offers the sign-in; nothing else is consulted.
     */
    override suspend fun shouldShowLoginDialog(): Boolean {
        return login.shouldShowLoginDialog()
    }

}
