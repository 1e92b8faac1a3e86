package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.AnonymousRegisterAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.RegistrationRepository

class RegisterAnonymousUseCase(private val register: RegistrationRepository): BaseOutputUseCase<Result<Unit, Exception>>(), AnonymousRegisterAction {
    /**
     * Registers the account anonymously through the registration repository, its Result as is.
     */
    override suspend fun registerAnonymously(): Result<Unit, Exception> {
        return register.registerAnonymously()
    }

}
