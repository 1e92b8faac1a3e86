package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.RegisterUseCase
import dialer.repository.PrefixRepository

class RegisterUseCaseImpl(
    private val register: PrefixRepository
) : BaseInputOutputUseCase<RegisterUseCase.RegisterInput, Result<Unit, Exception>>(), RegisterUseCase {

    /**
     * Copies email and password from RegisterInput to replacePrefix, in that order. The Result is
     * returned without wrapping or retry.
     */
    override suspend fun register(input: RegisterUseCase.RegisterInput): Result<Unit, Exception> {
        return register.replacePrefix(
            input.email,
            input.password
        )
    }

}
