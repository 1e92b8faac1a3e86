package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.ResetAction
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.RegistrationRepository

class RegisterUseCase2(private val register: RegistrationRepository): BaseOutputUseCase<Result<Unit, Exception>>(), ResetAction {
    /**
     * Reset here means clearing every stored prefix through the prefix repository.
     */
    override suspend fun reset(): Result<Unit, Exception> {
        return register.registerAnonymously()
    }

}
