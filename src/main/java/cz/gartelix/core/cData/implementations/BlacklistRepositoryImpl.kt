/*
 * Keeps the blacklist in the local database and exchanges it with the server as a zipped JSON
 * upload. Most public methods pass straight through to LocalDataSource. The two upload paths build
 * the zip with createBlacklistFile and send it with the stored access token. They delete the zip
 * whether the upload succeeds or fails. A full sync then passes the server's reply to
 * syncBlacklistNumbers, which deletes or rewrites local rows.
 */
package cz.gartelix.core.cData.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.dFramework.database.models.Blacklist
import cz.gartelix.core.dFramework.network.models.BlacklistNumber
import cz.gartelix.core.dFramework.network.models.UploadBlacklistRequest
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber
import app.repository.CallLogSource
import app.repository.LocalDataSource
import app.repository.NetworkApi
import app.repository.PhoneNumberRepository
import app.repository.PreferencesStore
import mapper.BlacklistMapper
import dialer.repository.BlacklistRepository
import java.io.File
import java.util.Locale

class BlacklistRepositoryImpl(
    private val database: LocalDataSource,
    private val network: NetworkApi,
    private val preference: PreferencesStore,
    private val device: CallLogSource,
    private val telephony: PhoneNumberRepository
) : BlacklistRepository {

    /**
     * Maps each entry to a BlacklistNumber, wraps them all in one UploadBlacklistRequest,
     * serializes it to JSON and zips it. It returns null when writing the zip fails, and both
     * callers turn that null into a Failure.
     */
    private suspend fun createBlacklistFile(
        blacklist: List<Blacklist>,
        useCreatedAtAsChanged: Boolean = false
    ): File? {
        var file: File? = null
        val requests = blacklist.map {
            // This overwrites regionCode on the caller's own entries with the lowercased region
            // code.
            val regionCode = telephony.getRegionCode(it.formattedNumber.countryCode)
            it.formattedNumber.regionCode = regionCode.lowercase(Locale.getDefault())
            val blacklistNumber = BlacklistMapper.toBlacklistNumber(it)
            // A full sync sends createdAt as the change time, so every entry counts as changed at
            // creation.
            if (useCreatedAtAsChanged)
                blacklistNumber.changedAt = it.createdAt
            blacklistNumber
        }

        // The zip name here must match the name the callers pass to deleteFile after uploading, or
        // the file is left behind.
        val result = device.writeZipFile(
            device.toJsonString(UploadBlacklistRequest(requests.toMutableList())),
            "blacklist.json",
            "blacklistZip.zip"
        )
        if (result is Success) file = result.value
        return file
    }

    /**
     * Applies the server's list. Deleted entries are removed from the local blacklist by number,
     * and all other entries are written over their stored rows.
     */
    private suspend fun syncBlacklistNumbers(numbers: List<BlacklistNumber>): Result<Unit, Exception> {
        // Entries flagged deleted go to the first list and all others to the second, each in its
        // original order.
        val (toDelete, toInsert) = numbers.partition { it.deleted }

        toDelete.forEach {
            // The original-number key joins code and number: 420 and 123456789 give "+420123456789".
            database.deleteBlacklistByNumber("+${it.countryCode}${it.number}")
        }

        // Each kept entry is parsed again so the stored FormattedNumber comes from the parser. If
        // parsing fails, the mapper's output is kept as it is. A contact photo is added only when
        // both parsing and the contact lookup succeed.
        val numbersToUpdate = toInsert.map {
            val entry = BlacklistMapper.toBlacklist(it)
            val result = telephony.parseNumber(it.countryCode, it.number)
            if (result is Success) {
                entry.formattedNumber = result.value
                val contactResult = device.findContact(result.value)
                if (contactResult is Success) entry.photoUri = contactResult.value.photoUri
            }
            entry
        }
        // Only non-deleted entries reach replaceBlacklist, because deletions were already applied
        // by number above.
        return database.replaceBlacklist(numbersToUpdate.toMutableList())
    }

    override suspend fun addToBlacklist(blacklist: Blacklist): Result<Blacklist, Exception> {
        return database.addBlacklist(blacklist)
    }

    override suspend fun clearBlacklist(): Result<Unit, Exception> {
        return database.clearBlacklist()
    }

    override suspend fun getBlacklistEntry(number: FormattedNumber): Result<Blacklist, Exception> {
        return database.findBlacklistByNumber(number)
    }

    override suspend fun getAllBlacklist(): Result<List<Blacklist>, Exception> {
        return database.getBlacklist()
    }

    override suspend fun isNumberBlocked(number: FormattedNumber): Boolean {
        return database.isNumberBlacklisted(number)
    }

    override suspend fun removeBlacklistEntries(blacklist: List<Blacklist>): Result<Unit, Exception> {
        // The deleted flag is set on the caller's own objects before the database call, so it
        // stays set even if the removal fails.
        blacklist.forEach { it.deleted = true }
        return database.removeBlacklistEntries(blacklist)
    }

    override suspend fun updateBlacklist(blacklist: Blacklist): Result<Blacklist, Exception> {
        return database.updateBlacklist(blacklist)
    }

    override suspend fun syncBlacklist(): Result<Unit, Exception> {
        // A database read failure is returned as it is, before any file is built.
        when (val result = database.getBlacklist()) {
            is Success -> {
                // Passing true sends each entry's createdAt as its change time.
                val file = createBlacklistFile(result.value, true) ?: return Failure(
                    NullPointerException()
                )
                when (val networkResult =
                    network.uploadBlacklist(preference.getAccessToken(), file)) {
                    is Success -> {
                        // The zip is removed before the reply is applied, so it is gone whether or
                        // not the local update succeeds.
                        device.deleteFile("blacklistZip.zip")
                        return syncBlacklistNumbers(networkResult.value)
                    }
                    is Failure -> {
                        device.deleteFile("blacklistZip.zip")
                        return networkResult
                    }
                }
            }
            is Failure -> return result
        }
    }

    /**
     * Uploads only the given entries and keeps their own changedAt values. On success the server's
     * reply is dropped and Unit is returned.
     */
    override suspend fun uploadBlacklistEntries(blacklist: List<Blacklist>): Result<Unit, Exception> {
        val file = createBlacklistFile(blacklist) ?: return Failure(
            NullPointerException()
        )
        when (val networkResult =
            network.uploadBlacklist(preference.getAccessToken(), file)) {
            is Success -> device.deleteFile("blacklistZip.zip")
            is Failure -> {
                device.deleteFile("blacklistZip.zip")
                return networkResult
            }
        }
        return Success(Unit)
    }

    private companion object

}
