package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.AnonymousRegisterAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.RegistrationRepository

class RegisterAnonymousUseCase(private val register: RegistrationRepository): BaseOutputUseCase<Result<Unit, Exception>>(), AnonymousRegisterAction {
    /**
     * Reset here means clearing every stored prefix through the prefix repository.
     */
    override suspend fun registerAnonymously(): Result<Unit, Exception> {
        return register.registerAnonymously()
    }

}
