package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.RegionChoiceSource
import app.model.RegionChoice
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseOutputUseCase
import dialer.repository.PhoneNumberRepository

class GetCountryCodesUseCase(private val device: PhoneNumberRepository): BaseOutputUseCase<Result<RegionChoice, Exception>>(), RegionChoiceSource {
     /**
      * The offered regions and the default one come from the phone number repository.
      */
     override suspend fun load(): Result<RegionChoice, Exception> {
        return device.getRegionChoice()
    }
}
