/*
 * Resolves phone numbers into contact and lookup data by combining a telephony formatter, a local
 * blacklist store, the device's contacts, a network API and stored preferences. Lookups first
 * format the number through the telephony repository. findContact then checks the local blacklist,
 * falls back to a network search through searchDatabase, and lets a matching device contact
 * replace the network result. submitFeedback and the network calls read the access token from
 * preferences at call time. getNumbersTotal caches a count in preferences together with a
 * timestamp, and a failed step usually ends the call by returning that same Failure.
 */
package cz.gartelix.core.cData.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.network.exceptions.DisconnectedException
import cz.gartelix.core.dFramework.network.exceptions.NumberNotFoundException
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import app.model.NumbersTotal
import app.model.FeedbackSubmitWork
import app.model.NumberCategory
import app.model.NumberLookupResult
import app.model.PhoneContact
import app.repository.CallLogSource
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PhoneNumberRepository
import app.repository.PreferencesStore
import dialer.repository.PhoneSearchRepository
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NumberRepositoryImpl(
    private val database: LocalDataSource,
    private val device: CallLogSource,
    private val network: NetworkApi,
    private val preferences: PreferencesStore,
    private val telephony: PhoneNumberRepository
) : PhoneSearchRepository {

    private companion object {
        /**
         * Three hours, or 10,800,000 ms. getNumbersTotal skips the network while the last
         * successful sync is younger than this.
         */
        private val cacheDurationMillis = TimeUnit.HOURS.toMillis(3)
        private val shortIntervalMillis = TimeUnit.HOURS.toMillis(1)
    }

    /**
     * realTime goes straight through as the second formatNumber argument. findContact passes false
     * in that position, and searchDatabase passes its forceFormat flag.
     */
    override suspend fun formatNumberForSearch(
        number: String,
        realTime: Boolean
    ): Result<FormattedNumber, Exception> {
        return telephony.formatNumber(number, realTime)
    }

    override suspend fun getCountryCode(number: String): Result<Int, Exception> {
        return telephony.getCountryCode(number)
    }

    override suspend fun formatAsYouType(region: String, number: String): Result<String, Exception> {
        return telephony.formatAsYouType(region, number)
    }

    /**
     * Example: the stored count is 100. If the last sync was 2 hours ago, the call returns (100,
     * 100) without a request. If it was 4 hours ago and the network returns 120, the preferences
     * are updated and the call returns (100, 120).
     */
    override suspend fun getNumbersTotal(): NumbersTotal {
        val currentTime = System.currentTimeMillis()
        val storedCount = preferences.getNumbersTotal()
        val lastSyncTime = preferences.getNumbersTotalSyncTime()
        var newCount = storedCount

        // The stored count is refreshed from the network at most once per cache period
        if (currentTime - lastSyncTime < cacheDurationMillis) {
            return NumbersTotal(storedCount, newCount)
        }

        val result = network.getNumbersTotal(preferences.getAccessToken())

        if (result is Success) {
            val count = result.value
            // The sync time is stored only on success. A failed request therefore leaves the old
            // timestamp, the next call tries the network again, and this call returns (stored,
            // stored).
            preferences.setNumbersTotalSyncTime(currentTime)

            // The preference is written only when the count changed. The first NumbersTotal field
            // always holds the stored value and the second holds the refreshed one.
            if (count != storedCount) {
                preferences.setNumbersTotal(count)
                newCount = count
            }
        }

        return NumbersTotal(storedCount, newCount)
    }

    override suspend fun submitFeedback(work: FeedbackSubmitWork): Result<Unit, Exception> {
        Timber.d("reportNumber(): reporting number $work")

        // A feedback without a locale takes the default region. If that lookup fails, the locale
        // stays empty and is sent that way.
        if (work.feedback.localeISO.isEmpty()) {
            val result = telephony.getDefaultRegion()

            if (result is Success) {
                val region = result.value
                work.feedback.localeISO = region.region
            }
        }

        // The encoded number is sent together with the raw work.number, so reportNumber receives
        // both forms.
        val lookupResult = device.encodeBase64(work.number)

        // A failed Base64 encoding ends the report before any network call and is returned
        // unchanged.
        val number = when (lookupResult) {
            is Success -> lookupResult.value
            is Failure -> return lookupResult
        }

        // Lowercasing uses the device's default locale. The country code cz is then mapped to the
        // language code cs, so an input of CZ is sent as cs.
        work.feedback.localeISO = work.feedback.localeISO.lowercase(Locale.getDefault())
        if (work.feedback.localeISO == "cz") {
            work.feedback.localeISO = "cs"
        }

        Timber.d("reportNumber(): feedback ${work.feedback}")

        // The number type is sent as the name of the enum constant resolved from numberTypeCode.
        return network.reportNumber(
            preferences.getAccessToken(),
            work.feedback,
            work.number,
            number,
            NumberType.fromCode(work.numberTypeCode).name
        )
    }

    override suspend fun findContact(number: String): Result<PhoneContact, Exception> {
        Timber.d("NumberRepositoryImpl: searchContact()")
        // Hidden numbers return at once with a placeholder contact (id -1, empty strings). No
        // formatting or lookup is done for them.
        if (telephony.isHiddenNumber(number)) {
            Timber.d("NumberRepositoryImpl: searchContact(), hidden number")
            return Success(
                PhoneContact(
                    -1,
                    "",
                    "",
                    "",
                    NumberType.SUSPICIOUS,
                    NumberCategory.HIDDEN
                )
            )
        }

        Timber.d("NumberRepositoryImpl: searchContact(), number: $number")

        val formatResult = telephony.formatNumber(number, false)

        val formattedNumber = when (formatResult) {
            is Success -> formatResult.value
            is Failure -> {
                Timber.d("NumberRepositoryImpl: formatNumber() failed")
                return formatResult
            }
        }
        var contact: PhoneContact? = null

        Timber.d("NumberRepositoryImpl: formatted number: $formattedNumber")

        val checkResult = database.findBlacklistByNumber(formattedNumber)

        // A blacklist hit supplies the identity. The network search only refreshes the comment and
        // report counts, and if it fails the blacklist's own counts stay. Device contacts are not
        // consulted in this branch.
        if (checkResult is Success) {
            val blacklist = checkResult.value
            Timber.d("NumberRepositoryImpl: loadBlacklist(), blacklist: $blacklist")
            contact = PhoneContact(
                -1,
                blacklist.name,
                "",
                blacklist.photoUri,
                blacklist.numberType,
                NumberCategory.BLACKLIST,
                blacklist.formattedNumber,
                blacklist.commentsCount,
                blacklist.reportsCount
            )
            // The arguments are withNetwork false, withCache true and forceFormat true. The same
            // call is used in the fallback branch below.
            val searchResult = searchDatabase(number, false, true, true)

            if (searchResult is Success) {
                val result = searchResult.value
                Timber.d("NumberRepositoryImpl: searchDatabase1(), number: $result")
                contact?.apply {
                    commentsCount = result.commentsCount
                    reportsCount = result.reportsCount
                }
            }
        } else if (checkResult is Failure) {
            Timber.d("NumberRepositoryImpl: loadBlacklist() failed")
            // This OFFLINE placeholder is only a default. The search result below replaces it
            // whether the search succeeds or fails.
            contact = PhoneContact(
                -1,
                "",
                "",
                "",
                NumberType.SUSPICIOUS,
                NumberCategory.OFFLINE,
                formattedNumber
            )
            val searchResult = searchDatabase(number, false, true, true)

            if (searchResult is Success) {
                val result = searchResult.value
                Timber.d("NumberRepositoryImpl: searchDatabase2(), number: $result")
                val numberType = NumberType.fromCode(result.numberTypeCode)
                contact =
                    PhoneContact(
                        -1,
                        "",
                        result.number,
                        "",
                        numberType,
                        NumberCategory.ONLINE,
                        result.formattedNumber,
                        result.commentsCount,
                        result.reportsCount
                    )
            }

            if (searchResult is Failure) {
                Timber.d("NumberRepositoryImpl: searchDatabase2() failed")
                // Only NumberNotFoundException marks the number NOT_RECOGNIZED. A
                // DisconnectedException from searchDatabase, or any other error, keeps it OFFLINE.
                val category = if (searchResult.exception is NumberNotFoundException) {
                    NumberCategory.NOT_RECOGNIZED
                } else {
                    NumberCategory.OFFLINE
                }

                contact = PhoneContact(
                    -1,
                    "",
                    "",
                    "",
                    NumberType.SUSPICIOUS,
                    category,
                    formattedNumber
                )
            }

            // The lookup uses the formatted number, not the raw input.
            val contactResult = device.findContact(formattedNumber)

            // A device contact match wins over the network result. The returned contact takes its
            // id, name, location, photo, category and counts from the device record, and its type
            // is forced to SUSPICIOUS.
            if (contactResult is Success) {
                val result = contactResult.value
                Timber.d("NumberRepositoryImpl: loadContact(), contact: $result")

                return Success(
                    PhoneContact(
                        result.id,
                        result.name,
                        result.location,
                        result.photoUri,
                        NumberType.SUSPICIOUS,
                        result.numberCategory,
                        result.formattedNumber,
                        result.commentsCount,
                        result.reportsCount
                    )
                )
            }

            if (contactResult is Failure) {
                Timber.d("NumberRepositoryImpl: loadContact() failed")
            }
        }

        // This line is reached after a blacklist hit or when no device contact matched. If no
        // branch set a contact, the caller receives a Failure that wraps a NullPointerException.
        return contact?.let { phoneContact -> Success(phoneContact) }
            ?: Failure(NullPointerException())
    }

    override suspend fun searchDatabase(
        number: String,
        withNetwork: Boolean,
        withCache: Boolean,
        forceFormat: Boolean
    ): Result<NumberLookupResult, Exception> {
        // Connectivity is checked before formatting. An offline device therefore gets
        // DisconnectedException even for a number that would fail to format.
        if (!network.checkConnection()) {
            return Failure(DisconnectedException())
        }

        val formatResult = telephony.formatNumber(number, forceFormat)

        if (formatResult is Failure) {
            return formatResult
        }

        // Any result that is not a Failure is treated as a Success here.
        val formattedNumber = (formatResult as Success).value
        val result = network.lookupNumber(
            preferences.getAccessToken(),
            formattedNumber,
            withNetwork,
            withCache
        )

        if (result is Success) {
            val lookupResult = result.value
            // The blacklist flag is read from the local store and set on the lookup object in
            // place, so the returned Success carries it. A failed lookup is returned without the
            // flag.
            lookupResult.isBlacklisted = database.isNumberBlacklisted(formattedNumber)
            return result
        }

        return result
    }
}
