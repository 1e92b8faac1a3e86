/*
 * Finds the blacklist entry for a parsed phone number. If the number has a negative country code,
 * the device's default region supplies the country code and region before the lookup. The
 * national, original and formatted parts are kept. If reading the default region fails, that
 * Failure is returned as the result.
 */
package cz.gartelix.core.bDomain.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.bDomain.BaseInputOutputUseCase
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import app.callblock.domain.BlacklistResolver
import dialer.repository.BlacklistRepository
import dialer.repository.PhoneNumberRepository
import timber.log.Timber

class LoadBlacklistUseCase(
    private val blacklist: BlacklistRepository,
    private val device: PhoneNumberRepository
) : BaseInputOutputUseCase<FormattedNumber, Result<Blacklist, Exception>>(), BlacklistResolver {
    override suspend fun resolve(formattedNumber: FormattedNumber): Result<Blacklist, Exception> {
        Timber.d("LoadBlacklistUseCaseImpl(): input: $formattedNumber")
        // Starts as the input and is replaced only in the negative-country-code case, so a code of
        // zero or above is looked up exactly as given.
        var number = formattedNumber

        // invalid region
        if (formattedNumber.countryCode < 0) {
            // For example, country code -1 with national number 123 is looked up as the default
            // region's code and region, still with national number 123.
            val result = device.getDefaultRegion()

            when (result) {
                is Failure -> return result
                is Success -> {
                }
            }

            val region = (result as Success).value
            Timber.d("LoadBlacklistUseCaseImpl(): region: $region")

            // homeCC from device
            number = FormattedNumber(
                region.countryCode,
                region.region,
                number.nationalNumber,
                number.originalNumber,
                number.formattedNumber
            )
        }

        Timber.d("LoadBlacklistUseCaseImpl(): formattedNumber: $number")

        return blacklist.getBlacklistEntry(number)
    }
}
