/*
 * Implements NumberFormatter by handing the raw number to formatNumberForSearch and returning its
 * FormattedNumber Result unchanged.
 */
package cz.gartelix.core.bDomain.implementations

import app.callblock.domain.NumberFormatter
import cz.gartelix.core.Result
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import dialer.repository.PhoneSearchRepository

class FormatPhoneNumberUseCase(private val numberRepository: PhoneSearchRepository): BaseInputOutputUseCase<String, Result<FormattedNumber, Exception>>(), NumberFormatter {
    override suspend fun formatNumber(number: String): Result<FormattedNumber, Exception> {
        // The second argument is always false, so every caller gets the same mode of that call;
        // the input string is not trimmed or checked here.
        return numberRepository.formatNumberForSearch(number, false)
    }

}
