/*
 * Parses, formats and looks up regions for phone numbers by wrapping Android's TelephonyManager
 * and libphonenumber's PhoneNumberUtil, and wraps results in Success or Failure. The default
 * region comes from the SIM country ISO and falls back to the device locale's country.
 * formatNumber and getCountryCode both build on getDefaultRegion. Every Region is built by
 * buildRegion from a two-letter region code, the region's calling code and a display name. The
 * PhoneNumberUtil instance is created lazily on first use.
 */
package cz.gartelix.core.dFramework.telephony

import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.core.dFramework.telephony.models.Region

import app.repository.PhoneNumberRepository

import java.util.Locale

import timber.log.Timber

internal class TelephonyImpl(
    private val telephony: TelephonyManager,
) : PhoneNumberRepository {

    // LAZY

    private val numberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    // PRIVATE

    private fun buildRegion(region: String, locale: Locale): Region {
        // libphonenumber returns 0 for regions it does not know, so "ZZ" gives a Region with
        // calling code 0.
        val regionCode = numberUtil.getCountryCodeForRegion(region)
        // A locale with only a country set gives the country's name in the requested locale, and
        // all callers pass Locale.US.
        val regionName = Locale("", region).getDisplayCountry(locale)

        return Region(region, regionCode, regionName)
    }

    // PUBLIC

    override suspend fun formatNumber(
        number: String,
        useDefaultRegion: Boolean,
    ): Result<FormattedNumber, Exception> {
        Timber.d("Telephony: formatNumber(), number: $number")

        // normalizeNumber turns keypad letters into digits and drops separators, so "+420
        // 601-123-456" becomes "+420601123456".
        val numberNorm = PhoneNumberUtils.normalizeNumber(number)

        Timber.d("Telephony: formatNumber(), normalizedNumber: $numberNorm")
        // Inputs longer than 20 characters after normalizing are refused before libphonenumber
        // sees them. A 21-digit string fails here.
        if (numberNorm.length > 20) {
            // input string too long, skipping formatting
            return Failure(Exception("Normalized number is too long."))
        }

        // "ZZ" is libphonenumber's unknown region, so while it stays in place only numbers with a
        // leading plus carry a country code.
        var defaultRegion = "ZZ"
        if (useDefaultRegion) {
            Timber.d("Telephony: formatNumber(), using default region: $defaultRegion")
            val result = getDefaultRegion()
            // If the region lookup fails, "ZZ" is kept and parsing goes on without a default
            // region.
            if (result is Success) {
                defaultRegion = result.value.region
            }
        }

        try {
            val numberProto = numberUtil.parse(numberNorm, defaultRegion)

            // Only the country code and national number are copied, so the international format is
            // built from these two fields alone.
            val phoneNumber = Phonenumber.PhoneNumber().apply {
                setCountryCode(numberProto.countryCode)
                setNationalNumber(numberProto.nationalNumber)
            }

            // now it should be formatted
            val formattedNumber = FormattedNumber(numberProto.countryCode,
                    getRegionCode(numberProto.countryCode),
                    numberProto.nationalNumber,
                    "+${numberProto.countryCode}${numberProto.nationalNumber}",
                    numberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL))
            Timber.d("Telephony: formatNumber(), formatted number: $formattedNumber")

            // The fourth field is a plus followed by both codes: 420 and 601123456 give
            // "+420601123456".
            return Success(formattedNumber)

        } catch (ex: NumberParseException) {
            Timber.d("Telephony: formatNumber(), number parse exception")
            // With region "ZZ", an input such as "601123456" with no plus ends here. It is still
            // returned as Success with country code -1, an empty region, its digits as the
            // national number, and the normalized text in both display fields.
            if (ex.errorType ==
                NumberParseException.ErrorType.INVALID_COUNTRY_CODE) {
                Timber.d("Telephony: formatNumber(), invalid country code")
                val code = numberNorm.filter { c -> c.isDigit() }
                Timber.d("Telephony: formatNumber(), $numberNorm -> $code")
                // invalid country code, return original
                return Success(FormattedNumber(-1,
                        "",
                        code.toLong(),
                        numberNorm,
                        numberNorm))
            } else {
                // Other parse errors, such as a string that is not a number or is too short, are
                // passed back as Failure.
                return Failure(ex)
            }
        } catch (ex: Exception) {
            // Unexpected exceptions are logged at error level instead of debug and are then
            // returned as Failure.
            Timber.e("Telephony: formatNumber(), another exception: $ex")
            return Failure(ex)
        }
    }


    // PUBLIC

    override suspend fun isHiddenNumber(number: String): Boolean {
        // The placeholders that a hidden number comes as.
        return if (number.isEmpty() ||
            number == "-1" ||
            number == "-2" ||
            number == "+000000000") {
            true
        } else {
            false
        }
    }

    override suspend fun getCountryCode(number: String): Result<Int, Exception> {
        try {
            // "US" is used only when getDefaultRegion fails. A leading plus in the number
            // overrides this region either way.
            var countryCode = "US"

            val result = getDefaultRegion()
            if (result is Success) {
                countryCode = result.value.region
            }

            val number = numberUtil.parseAndKeepRawInput(number, countryCode)
            return Success(number.countryCode)
        } catch (ex: NumberParseException) {
            return Failure(ex)
        }
    }

    override suspend fun getDefaultRegion(): Result<Region, Exception> {
        try {
            val locale = Locale.US

            // The SIM country ISO is lowercase, as in "cz", so it is uppercased. A missing or
            // empty value falls back to the locale's country, which can itself be empty.
            var defaultRegion = telephony.simCountryIso?.uppercase(locale) ?: ""
            if (defaultRegion.isEmpty()) {
                defaultRegion = Locale.getDefault().country
            }

            return Success(buildRegion(defaultRegion, locale))
        } catch (ex: NumberParseException) {
            return Failure(ex)
        }
    }

    override suspend fun formatAsYouType(
        regionCode: String,
        number: String,
    ): Result<String, Exception> {

        try {

            val normalizedNumber = PhoneNumberUtils.normalizeNumber(number)
            if (normalizedNumber.length > 20) {
                // input string too long, skipping formatting
                return Failure(Exception("Normalized number is too long."))
            }

            // A new formatter is created on each call, so no typed state carries over between
            // calls.
            val formatter = numberUtil.getAsYouTypeFormatter(regionCode)
            // An empty input never enters the loop, so it returns "".
            var formattedNumber = ""

            // Each character is fed in order, and only the output after the last one is kept. For
            // region "US", "2025550123" ends as "(202) 555-0123".
            normalizedNumber.forEachIndexed { index, c ->
                // formatter returns the format of the number up to current entered digit
                val entry = formatter.inputDigit(c)
                // keep the formatter's output after the last digit
                if (index == normalizedNumber.lastIndex) formattedNumber = entry
            }

            return Success(formattedNumber)
        } catch (ex: Exception) {
            return Failure(ex)
        }
    }

    override suspend fun getRegionCode(countryCode: Int): String {
        // "ZZ" for unknown codes, the main region for shared ones (1 gives "US").
        return numberUtil.getRegionCodeForCountryCode(countryCode)
    }

    override suspend fun getRegionByCode(countryCode: Int): Result<Region, Exception> {
        try {
            val locale = Locale.US
            // Unknown calling codes map to "ZZ", which buildRegion turns into a Region with
            // calling code 0.
            val region = numberUtil.getRegionCodeForCountryCode(countryCode)

            return Success(buildRegion(region, locale))
        } catch (ex: NumberParseException) {
            return Failure(ex)
        }
    }

    override suspend fun getRegions(): Result<List<Region>, Exception> {
        try {
            // Regions are sorted by their US English display names, not by region code.
            return Success(numberUtil.supportedRegions
                    .map { buildRegion(it, Locale.US) }
                    .sortedBy { c -> c.countryName }
                    .toList())

        } catch (ex: NumberParseException) {
            return Failure(ex)
        }
    }

    override suspend fun parseNumber(
        countryCode: Int,
        nationalNumber: Long,
    ): Result<FormattedNumber, Exception> {

        try {
            // now it should be formatted
            val phoneNumber = Phonenumber.PhoneNumber().apply {
                setCountryCode(countryCode)
                setNationalNumber(nationalNumber)
            }

            // The result has the same shape as formatNumber's success path: 1 and 2025550123 give
            // "+12025550123" and "+1 202-555-0123".
            return Success(FormattedNumber(countryCode,
                    getRegionCode(countryCode),
                    nationalNumber,
                    "+$countryCode$nationalNumber",
                    numberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)))

        } catch (ex: NumberParseException) {
            return Failure(ex)
        }
    }

    private companion object
}
