/*
 * Resolves an integer code to a Region by delegating to getRegionByCode and returning its Result
 * as is.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.RegionLookup
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.telephony.models.Region
import dialer.repository.PhoneNumberRepository

class GetRegionUseCase(private val device: PhoneNumberRepository):
    BaseInputOutputUseCase<Int, Result<Region, Exception>>(), RegionLookup {
    override suspend fun findRegion(code: Int): Result<Region, Exception> {
        // The code is not range-checked here, so zero, negative or unknown codes reach the
        // repository unchanged.
        return device.getRegionByCode(code)
    }

}
