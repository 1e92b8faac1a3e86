package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.EnabledChecker
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.LoginRepository

class ShowLoginDialogUseCase(private val login: LoginRepository): BaseOutputUseCase<Boolean>(), EnabledChecker {
    /**
     * Reports the auto-block flag from the settings repository; nothing else is consulted.
     */
    override suspend fun isEnabled(): Boolean {
        return login.isAutoBlockEnabled()
    }

}
