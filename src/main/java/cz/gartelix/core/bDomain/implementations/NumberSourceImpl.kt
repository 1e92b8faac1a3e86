/*
 * Declares a NumberSource that keeps a PhoneSearchRepository.
 */
package cz.gartelix.core.bDomain.implementations

import domain.NumberSource
import dialer.repository.PhoneSearchRepository

class NumberSourceImpl(
    private val numberRepositorySrc: PhoneSearchRepository,
) : NumberSource
