package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.RegisterContract
import dialer.repository.RegistrationRepository

/**
 * Implements RegisterContract over a RegistrationRepository, with String as its output type.
 */
class LoadDeviceIdUseCase(
    private val register: RegistrationRepository
) : BaseOutputUseCase<String>(), RegisterContract
