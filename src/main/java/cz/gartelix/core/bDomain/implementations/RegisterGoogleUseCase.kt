package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.NumberUnblocker
import dialer.repository.PrefixRepository

class RegisterGoogleUseCase(
    private val register: PrefixRepository
) : BaseInputOutputUseCase<String, Result<Unit, Exception>>(), NumberUnblocker {
    /**
     * Passes the prefix string unchanged to addPrefix and returns its Result as is.
     */
    override suspend fun unblockNumber(prefix: String): Result<Unit, Exception> {
        return register.addPrefix(prefix)
    }
}
