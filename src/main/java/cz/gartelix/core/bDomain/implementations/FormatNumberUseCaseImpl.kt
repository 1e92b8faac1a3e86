package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import app.callblock.domain.FormatNumberUseCase
import dialer.repository.PhoneSearchRepository

class FormatNumberUseCaseImpl(private val numberRepository: PhoneSearchRepository): BaseInputOutputUseCase<FormatNumberUseCase.FormatNumberInput, Result<String, Exception>>(), FormatNumberUseCase {
    override suspend fun formatNumber(input: FormatNumberUseCase.FormatNumberInput): Result<String, Exception> {
        // Region and national number are passed as separate arguments, in that order, to
        // formatAsYouType.
        return numberRepository.formatAsYouType(input.region, input.nationalNumber)
    }

}
