package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.RegisterUseCase
import dialer.repository.RegistrationRepository

class RegisterUseCaseImpl(
    private val register: RegistrationRepository
) : BaseInputOutputUseCase<RegisterUseCase.RegisterInput, Result<Unit, Exception>>(), RegisterUseCase {

    /**
     * Copies email and password from RegisterInput to registerWithEmail, in that order. The Result is
     * returned without wrapping or retry.
     */
    override suspend fun register(input: RegisterUseCase.RegisterInput): Result<Unit, Exception> {
        return register.registerWithEmail(
            input.email,
            input.password
        )
    }

}
