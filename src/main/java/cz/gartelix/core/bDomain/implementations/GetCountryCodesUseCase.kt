package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.ProfileSource
import app.model.ProfileInfo
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.PhoneNumberRepository

class GetCountryCodesUseCase(private val device: PhoneNumberRepository): BaseOutputUseCase<Result<ProfileInfo, Exception>>(), ProfileSource {
     /**
      * Profile info comes from the SIM details read through the phone number repository.
      */
     override suspend fun load(): Result<ProfileInfo, Exception> {
        return device.getSimInfo()
    }
}
