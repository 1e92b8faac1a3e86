/*
 * Builds the dialer's phone number repository on top of a device call log and contact source, a
 * telephony formatter and a network client, which is held but never called here. Call log entries
 * are filtered for hidden numbers, re-formatted, and kept in an in-memory list that is reused
 * while its first entry's date matches the device's last call time. Contact reads format each
 * number strictly and drop the ones that fail. Single-number lookups format the input first and
 * only then query the device. Every Failure from a source is handed back unchanged rather than
 * thrown.
 */
package cz.gartelix.core.cData.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import cz.gartelix.core.dFramework.telephony.models.Region
import app.repository.CallLogSource
import app.repository.NetworkApi
import app.repository.PhoneNumberRepository as TelephonyDataSource
import app.model.PhoneContact
import app.model.RegionChoice
import dialer.repository.PhoneNumberRepository
import timber.log.Timber

class PhoneNumberRepositoryImpl(
    private val device: CallLogSource,
    private val telephony: TelephonyDataSource,
    private val network: NetworkApi
) : PhoneNumberRepository {

    /**
     * Starts empty, so the first call always reads the device, because firstOrNull yields null. It
     * is replaced as a whole after each successful device read.
     */
    private var callLogs: List<CallLogNumber> = listOf()

    override suspend fun getCallLogNumbers(): Result<List<CallLogNumber>, Exception> {
        val lastSync = device.getLastCallTime()
        if (lastSync is Success) {
            // The cached log is reused while its first entry matches the last call time
            val first = callLogs.firstOrNull()
            // Example: a cached first entry dated 1000 and a last call time of 1000 is a cache
            // hit; a newer call at 1200 makes them differ and forces a fresh read.
            if (first != null && first.date == lastSync.value.toLong()) {
                Timber.d("Call log from cache")
                return Success(callLogs)
            }
        }
        // A failed last-call-time read is only logged; the method then falls through to a fresh
        // device read.
        if (lastSync is Failure) {
            Timber.e(lastSync.exception)
        }
        Timber.d("Call log from device")
        return when (val logs = device.getCallLogNumbers()) {
            is Success -> {
                // This local list shadows the cache field until it is stored below, so a device
                // read that fails midway never touches the cache.
                val callLogs = mutableListOf<CallLogNumber>()

                logs.value.forEach { number ->
                    val numberStr = number.formattedNumber.originalNumber
                    // Hidden numbers and numbers that fail non-strict formatting are dropped
                    // silently, so the result can be shorter than the device list.
                    if (!telephony.isHiddenNumber(numberStr)) {
                        val formatted = telephony.formatNumber(numberStr, false)
                        if (formatted is Success) {
                            callLogs.add(
                                CallLogNumber(
                                    id = number.id,
                                    formattedNumber = formatted.value,
                                    name = number.name,
                                    type = number.type,
                                    date = number.date,
                                    duration = number.duration,
                                    photoUri = number.photoUri
                                )
                            )
                        }
                    }
                }
                // An empty filtered list is stored too, but it never produces a cache hit, so the
                // next call reads the device again.
                this.callLogs = callLogs
                Success(callLogs)
            }
            is Failure -> {
                Timber.e(logs.exception)
                // The device Failure is returned as is, and the earlier cache is left in place.
                logs
            }
        }
    }

    override suspend fun formatNumber(
        number: String,
        strict: Boolean
    ): Result<FormattedNumber, Exception> {
        return telephony.formatNumber(number, strict)
    }

    override suspend fun isHiddenNumber(number: String): Boolean {
        return telephony.isHiddenNumber(number)
    }

    override suspend fun getContactList(): Result<List<PhoneContact>, Exception> {
        return when (val contacts = device.getContactList()) {
            is Success -> {
                val contactList = mutableListOf<PhoneContact>()
                // Contacts without a formatted number are skipped. The rest are formatted
                // strictly, unlike call logs, and any that fail are left out without logging.
                // Contact lists are not cached, so each call reads the device.
                contacts.value.forEach { contact ->
                    contact.formattedNumber?.let { number ->
                        val nr = telephony.formatNumber(number.originalNumber, true)
                        if (nr is Success) {
                            contactList.add(
                                PhoneContact(
                                    id = contact.id,
                                    name = contact.name,
                                    numberType = contact.numberType,
                                    location = contact.location,
                                    numberCategory = contact.numberCategory,
                                    photoUri = contact.photoUri,
                                    formattedNumber = nr.value,
                                    commentsCount = contact.commentsCount,
                                    reportsCount = contact.reportsCount
                                )
                            )
                        }
                    }
                }
                Success(contactList)
            }
            is Failure -> contacts
        }
    }

    override suspend fun findCallLogNumbers(number: String): Result<List<CallLogNumber>, Exception> {
        // The input is formatted non-strictly first, so the device query gets a FormattedNumber. A
        // formatting Failure ends the lookup before the device is called.
        return when (val formatted = telephony.formatNumber(number, false)) {
            is Success -> device.getCallLogNumbersFor(formatted.value)
            is Failure -> formatted
        }
    }

    override suspend fun lookupContact(number: String): Result<PhoneContact, Exception> {
        // The same format-then-query chain as findCallLogNumbers, but it returns a single contact.
        return when (val formatted = telephony.formatNumber(number, false)) {
            is Success -> device.findContact(formatted.value)
            is Failure -> formatted
        }
    }

    override suspend fun getDefaultRegion(): Result<Region, Exception> {
        return telephony.getDefaultRegion()
    }

    override suspend fun getRegionByCode(code: Int): Result<Region, Exception> {
        return telephony.getRegionByCode(code)
    }

    override suspend fun getRegionChoice(): Result<RegionChoice, Exception> {
        return when (val regions = telephony.getRegions()) {
            is Success -> {
                val list = regions.value
                // The default region is only requested once the region list has loaded, so a list
                // failure skips this call. Example: regions [A, B, C] with default B give index 1.
                when (val region = telephony.getDefaultRegion()) {
                    is Success -> {
                        val defaultRegion = region.value
                        // indexOfFirst yields -1 when the default region is absent from the list,
                        // and that -1 is passed into RegionChoice unchanged.
                        val index = list.indexOfFirst { regionNumber -> regionNumber.region == defaultRegion.region }
                        Success(RegionChoice(index, defaultRegion.region, list))
                    }
                    is Failure -> region
                }
            }
            is Failure -> regions
        }
    }
}
