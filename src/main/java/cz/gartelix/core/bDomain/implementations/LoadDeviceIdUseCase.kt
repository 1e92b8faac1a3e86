package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.bDomain.BaseOutputUseCase
import app.callblock.domain.RegisterContract
import dialer.repository.PrefixRepository

/**
 * Implements RegisterContract over a PrefixRepository, with String as its output type.
 */
class LoadDeviceIdUseCase(
    private val register: PrefixRepository
) : BaseOutputUseCase<String>(), RegisterContract
