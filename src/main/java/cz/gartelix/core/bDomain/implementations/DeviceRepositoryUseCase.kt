/*
 * Wraps a PhoneNumberRepository in a class exposed as a DeviceSource.
 */
package cz.gartelix.core.bDomain.implementations

import domain.DeviceSource
import dialer.repository.PhoneNumberRepository

class DeviceRepositoryUseCase(
    private val deviceRepositorySrc: PhoneNumberRepository
) : DeviceSource
