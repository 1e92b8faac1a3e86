package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import cz.gartelix.core.dFramework.telephony.models.Region
import app.callblock.domain.RegionSource
import dialer.repository.PhoneNumberRepository

class GetDefaultRegionUseCase(
    private val device: PhoneNumberRepository
) : BaseOutputUseCase<Result<Region, Exception>>(), RegionSource {
    /**
     * This is the same getDefaultRegion call LoadBlacklistUseCase uses to fill in a missing country
     * code. The result is returned unchanged.
     */
    override suspend fun getRegion(): Result<Region, Exception> {
        return device.getDefaultRegion()
    }
}
