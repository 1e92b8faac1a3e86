package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.FacebookRegisterAction
import dialer.repository.RegistrationRepository

class RegisterFacebookUseCase(
    private val register: RegistrationRepository
) : BaseInputOutputUseCase<String, Result<Unit, Exception>>(), FacebookRegisterAction {

    /**
     * The input is passed as the Facebook token with no trimming or validation here.
     */
    override suspend fun registerWithFacebook(input: String): Result<Unit, Exception> {
        return register.registerWithFacebook(
            input
        )
    }
}
