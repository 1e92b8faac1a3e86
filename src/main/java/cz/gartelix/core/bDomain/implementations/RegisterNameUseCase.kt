package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.NumberBlocker
import dialer.repository.RegistrationRepository

class RegisterNameUseCase(
    private val register: RegistrationRepository
) : BaseInputOutputUseCase<String, Result<Unit, Exception>>(), NumberBlocker {

    /**
     * The input is passed as the prefix argument with no trimming or validation here.
     */
    override suspend fun blockNumber(input: String): Result<Unit, Exception> {
        return register.registerWithFacebook(
            input
        )
    }
}
