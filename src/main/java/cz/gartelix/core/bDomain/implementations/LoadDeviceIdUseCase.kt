package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.DeviceIdLoader
import dialer.repository.RegistrationRepository

/**
 * Implements DeviceIdLoader over a RegistrationRepository, with String as its output type.
 */
class LoadDeviceIdUseCase(
    private val register: RegistrationRepository
) : BaseOutputUseCase<String>(), DeviceIdLoader
