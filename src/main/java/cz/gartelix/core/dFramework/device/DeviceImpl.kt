/*
 * Reads the device's call log and contacts through the application ContentResolver and also
 * writes, zips and deletes files in the app's private files directory. The call-log readers query
 * newest-first, and the per-number reader also fills in names, photos and normalized numbers
 * through the contacts phone-lookup helpers. Contact readers map rows into PhoneContact values
 * that always carry the SIM category and the SUSPICIOUS type. Each reader closes its cursor and
 * reports failure as a Failure, usually carrying a NullPointerException when the provider returns
 * no cursor or no match.
 */
package cz.gartelix.core.dFramework.device

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.CallLog
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.PhoneLookup
import android.util.Base64

import com.google.gson.Gson

import app.model.DeviceDetails
import app.model.NumberCategory
import app.model.PhoneContact
import app.repository.CallLogSource

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.cData.models.NumberType
import cz.gartelix.core.dFramework.device.models.CallLogNumber
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

import timber.log.Timber

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Implements CallLogSource on top of Android providers; gson is used only by toJsonString.
 */
class DeviceImpl(context: Context, private val gson: Gson): CallLogSource {

    /**
     * Resolved from the application context on first use, so the instance keeps no reference to an
     * Activity-level context.
     */
    private val resolverLazy = lazy { context.applicationContext.contentResolver }
    private val resolver get() = resolverLazy.value

    private val filesDirLazy = lazy { context.applicationContext.filesDir }
    private val filesDir get() = filesDirLazy.value

    /**
     * phoneLookupUri takes an encoded number appended as a path segment and returns matching
     * contacts; phoneNumberUri lists one row per stored phone number.
     */
    private companion object {
        private val phoneLookupUri = PhoneLookup.CONTENT_FILTER_URI
        private val phoneNumberUri = CommonDataKinds.Phone.CONTENT_URI
    }

    /**
     * Returns the photo URI of the first contact matching the number, or "" when the number is
     * blank, nothing matches, or the column is missing or null.
     */
    private fun lookupPhotoUri(number: String): String {
        if (number.isBlank()) return ""

        var photoUri = ""
        val contactUri = Uri.withAppendedPath(phoneLookupUri, Uri.encode(number))
        val cursor = resolver.query(contactUri, null, null, null, null)
        if (cursor != null && cursor.moveToNext()) {
            val idxPhotoUri = cursor.getColumnIndex(PhoneLookup.PHOTO_URI)
            if (idxPhotoUri >= 0) photoUri = cursor.getString(idxPhotoUri) ?: ""
        }
        cursor?.close()
        return photoUri
    }

    /**
     * Same lookup as lookupPhotoUri but reads the display name; used only when the call log has no
     * cached name.
     */
    private fun lookupDisplayName(number: String): String {
        if (number.isBlank()) return ""

        var displayName = ""
        val contactUri = Uri.withAppendedPath(phoneLookupUri, Uri.encode(number))
        val cursor = resolver.query(contactUri, null, null, null, null)
        if (cursor != null && cursor.moveToNext()) {
            val idxDisplayName = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)
            if (idxDisplayName >= 0) displayName = cursor.getString(idxDisplayName) ?: ""
        }
        cursor?.close()
        return displayName
    }

    /**
     * Unlike the two lookups above it has no blank check and returns null rather than "" when
     * nothing is found, so callers must supply their own fallback.
     */
    private fun lookupNormalizedNumber(number: String): String? {
        var normalizedNumber: String? = null
        val contactUri = Uri.withAppendedPath(phoneLookupUri, Uri.encode(number))
        val cursor = resolver.query(contactUri, null, null, null, null)
        if (cursor != null && cursor.moveToNext()) {
            val idxName = cursor.getColumnIndex(PhoneLookup.NORMALIZED_NUMBER)
            if (idxName >= 0) normalizedNumber = cursor.getString(idxName)
        }
        cursor?.close()
        return normalizedNumber
    }

    /**
     * Encodes the UTF-8 bytes of the string on a single line (NO_WRAP adds no line breaks), for
     * example "ab" becomes "YWI=".
     */
    override suspend fun encodeBase64(number: String): Result<String, Exception> = try {
        Success(Base64.encodeToString(number.toByteArray(), Base64.NO_WRAP))
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * Writes content to fileName in filesDir, packs it into zipName as one entry named after that
     * file, then deletes the plain file so only the archive remains.
     */
    override suspend fun writeZipFile(content: String, fileName: String, zipName: String): Result<File, Exception> = try {
        val backupFile = File(filesDir, fileName)
        val zipFile = File(filesDir, zipName)

        backupFile.writeText(content)
        // The nested use blocks close the input and the zip stream, which finishes the entry,
        // before the plain file is deleted below.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOutput ->
            FileInputStream(backupFile).use { fileInput ->
                BufferedInputStream(fileInput).use { bufferedInput ->
                    zipOutput.putNextEntry(ZipEntry(backupFile.name))
                    bufferedInput.copyTo(zipOutput, 1024)
                }
            }
        }
        backupFile.delete()

        Success(zipFile)
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * Builds at most one item per distinct raw number, taking the newest call for it, since rows
     * arrive sorted by DATE descending and later rows with a seen number are skipped.
     */
    override suspend fun getCallLogNumbers(): Result<List<CallLogNumber>, Exception> {
        var cursor: Cursor? = null

        return try {
            val sortString = "${CallLog.Calls.DATE} DESC"
            cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, sortString)

            // An early return inside try skips the catch, so no cursor needs closing here.
            if (cursor == null) return Failure(NullPointerException())

            val callLogItems = ArrayList<CallLogNumber>()
            val processedNumbers = HashSet<String>()

            var recentId = -1
            var recentInternationalNumber: FormattedNumber
            var recentName: String
            var recentType: Int
            var recentDate: Long
            var recentDuration: Long
            var recentPhotoUri: String

            var originalNumber: String
            var internationalNumber: String?
            var limitFrom = 0
            // With rows A, B, A, C the loop yields A, B, C and ends with limitFrom at 4, so at
            // most 100 rows are scanned even if fewer items result.
            val limitMax = 100

            // Every scanned row counts towards the limit, including skipped duplicates
            while (cursor.moveToNext() && limitFrom < limitMax) {
                val idxNumber = cursor.getColumnIndex(CallLog.Calls.NUMBER)
                originalNumber = if (idxNumber >= 0) cursor.getString(idxNumber) ?: "" else ""
                // Rows with no number column or a null or empty number are skipped but still count
                // towards the limit.
                if (originalNumber.isEmpty() || processedNumbers.contains(originalNumber)) {
                    limitFrom++
                    continue
                }
                processedNumbers.add(originalNumber)

                val idxId = cursor.getColumnIndex(CallLog.Calls._ID)
                recentId = if (idxId >= 0) cursor.getInt(idxId) else -1

                // Each new number costs up to three contact queries: normalized number, display
                // name when the log has none, and photo.
                internationalNumber = lookupNormalizedNumber(originalNumber)
                // Uses the contact's normalized number when one exists, otherwise the raw call-log
                // number; the other fields are placeholders.
                recentInternationalNumber = FormattedNumber(-1, "", -1L, internationalNumber ?: originalNumber, "")

                val idxName = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)
                recentName = if (idxName >= 0) cursor.getString(idxName) ?: "" else ""
                if (recentName.isEmpty()) {
                    recentName = lookupDisplayName(originalNumber)
                }

                val idxType = cursor.getColumnIndex(CallLog.Calls.TYPE)
                recentType = if (idxType >= 0) cursor.getInt(idxType) else -1
                val idxDate = cursor.getColumnIndex(CallLog.Calls.DATE)
                recentDate = if (idxDate >= 0) cursor.getLong(idxDate) else -1L
                val idxDuration = cursor.getColumnIndex(CallLog.Calls.DURATION)
                recentDuration = if (idxDuration >= 0) cursor.getLong(idxDuration) else -1L
                recentPhotoUri = lookupPhotoUri(originalNumber)

                callLogItems.add(
                    CallLogNumber(
                        id = recentId,
                        formattedNumber = recentInternationalNumber,
                        name = recentName,
                        type = recentType,
                        date = recentDate,
                        duration = recentDuration,
                        photoUri = recentPhotoUri
                    )
                )

                limitFrom++
            }

            // Closing only on success here; the catch closes the cursor when any step throws.
            cursor.close()
            Success(callLogItems.toList())
        } catch (e: Exception) {
            Timber.e(e)

            if (cursor != null) cursor.close()

            Failure(e)
        }
    }

    /**
     * Serializes any value with the injected Gson instance.
     */
    override suspend fun toJsonString(value: Any?) = gson.toJson(value) ?: ""

    /**
     * Lists phone-number rows sorted by display name and keeps the first row for each number once
     * spaces are removed.
     */
    override suspend fun getContactList(): Result<List<PhoneContact>, Exception> {
        val sortString = CommonDataKinds.Phone.DISPLAY_NAME
        val cursor = resolver.query(phoneNumberUri, null, null, null, sortString)

        if (cursor == null) {
            cursor?.close()
            return Failure(NullPointerException())
        }

        var currentContactId: Long
        var currentName: String
        var currentNumber: String
        var currentPhotoUri: String

        // Every contact built here is tagged SIM and SUSPICIOUS regardless of its data.
        val currentCategory = NumberCategory.SIM

        val phoneContacts = ArrayList<PhoneContact>()
        // Insertion order matters only for iteration; membership is what dedupes, so "123 456" and
        // "123456" collapse to the first one met in name order.
        val processedNumbers = LinkedHashSet<String>()

        while (cursor.moveToNext()) {
            val idxHasPhoneNumber = cursor.getColumnIndex(CommonDataKinds.Phone.HAS_PHONE_NUMBER)
            val internalHasPhoneNumber = if (idxHasPhoneNumber >= 0) cursor.getInt(idxHasPhoneNumber) else -1
            // Rows with HAS_PHONE_NUMBER missing or 0 are skipped, and so are rows without a number.
            if (internalHasPhoneNumber <= 0) continue

            val idxCurrentNumber = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER)
            // A null number skips the row, while a missing NUMBER column yields "" which, through
            // the set, is added only once.
            currentNumber = if (idxCurrentNumber >= 0) cursor.getString(idxCurrentNumber)?.replace(" ", "") ?: continue else ""
            if (processedNumbers.contains(currentNumber)) continue
            processedNumbers.add(currentNumber)

            val idxCurrentContactId = cursor.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID)
            // The contact id, not the data-row id, so several numbers of one contact share an id.
            currentContactId = if (idxCurrentContactId >= 0) cursor.getLong(idxCurrentContactId) else -1

            val idxCurrentName = cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME)
            currentName = if (idxCurrentName >= 0) cursor.getString(idxCurrentName) ?: "" else ""

            val idxCurrentPhotoUri = cursor.getColumnIndex(CommonDataKinds.Phone.PHOTO_URI)
            currentPhotoUri = if (idxCurrentPhotoUri >= 0) cursor.getString(idxCurrentPhotoUri) ?: "" else ""

            phoneContacts.add(
                PhoneContact(
                    id = currentContactId,
                    name = currentName,
                    location = "",
                    photoUri = currentPhotoUri,
                    numberType = NumberType.SUSPICIOUS,
                    numberCategory = currentCategory,
                    formattedNumber = FormattedNumber(-1, "", -1L, currentNumber, "")
                )
            )
        }

        // Unlike the call-log readers there is no try/catch, so an exception here propagates and
        // the cursor is not closed by this method.
        cursor.close()
        return Success(phoneContacts.toList())
    }

    /**
     * Name comes from the Bluetooth adapter; any exception, such as getDefaultAdapter returning
     * null on a device without Bluetooth, falls back to the manufacturer, as does a null name.
     */
    override suspend fun getDeviceDetails(): DeviceDetails {
        val deviceName = try {
            BluetoothAdapter.getDefaultAdapter().name ?: android.os.Build.MANUFACTURER
        } catch (ignored: Exception) {
            android.os.Build.MANUFACTURER
        }
        val model = android.os.Build.MODEL

        return DeviceDetails(deviceName, model)
    }

    /**
     * Looks up the number's original text via phone lookup and takes the first matching contact,
     * keeping the caller's FormattedNumber in the result.
     */
    override suspend fun findContact(number: FormattedNumber): Result<PhoneContact, Exception> {
        val contactUri = Uri.withAppendedPath(phoneLookupUri, Uri.encode(number.originalNumber))
        val cursor = resolver.query(contactUri, null, null, null, null)

        if (cursor != null) {
            var currentContactId: Long
            var currentName: String
            var currentPhotoUri: String

            val currentCategory = NumberCategory.SIM
            var contactInfo: PhoneContact? = null

            if (cursor.moveToNext()) {
                val idxCurrentContactId = cursor.getColumnIndex(PhoneLookup._ID)
                currentContactId = if (idxCurrentContactId >= 0) cursor.getLong(idxCurrentContactId) else -1

                val idxCurrentName = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)
                currentName = if (idxCurrentName >= 0) cursor.getString(idxCurrentName) ?: "" else ""

                val idxCurrentPhotoUri = cursor.getColumnIndex(PhoneLookup.PHOTO_URI)
                currentPhotoUri = if (idxCurrentPhotoUri >= 0) cursor.getString(idxCurrentPhotoUri) ?: "" else ""

                contactInfo = PhoneContact(
                    id = currentContactId,
                    name = currentName,
                    location = "",
                    photoUri = currentPhotoUri,
                    numberType = NumberType.SUSPICIOUS,
                    numberCategory = currentCategory,
                    formattedNumber = number
                )
            }

            // Both the null-cursor and no-match cases end at the shared Failure below, after the
            // cursor is closed.
            if (contactInfo != null) {
                cursor.close()
                return Success(contactInfo)
            }
        }

        cursor?.close()
        return Failure(NullPointerException())
    }

    /**
     * Returns the DATE of the newest call-log entry in milliseconds as stored by the provider.
     */
    override suspend fun getLastCallTime(): Result<Long, Exception> {
        var cursor: Cursor? = null

        try {
            val sortString = "${CallLog.Calls.DATE} DESC"
            cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, sortString)

            if (cursor == null) return Failure(NullPointerException())

            // Only the newest row is read. lastCallTime stays 0 when the log is empty or DATE is
            // missing, and that falls through to the failure branch.
            val idxDate = if (cursor.moveToNext()) cursor.getColumnIndex(CallLog.Calls.DATE) else -1
            val lastCallTime = if (idxDate >= 0) cursor.getLong(idxDate) else 0L
            cursor.close()

            // A non-positive date is treated as "no last call" and is reported as a
            // NullPointerException failure.
            return if (lastCallTime > 0) {
                Success(lastCallTime)
            } else {
                Failure(NullPointerException())
            }
        } catch (e: Exception) {
            Timber.e(e)

            if (cursor != null) cursor.close()

            return Failure(e)
        }
    }

    /**
     * Returns up to 20 newest calls whose stored number ends with the given original number, since
     * the pattern is "%" plus that number; "0123" matches "+420123" and "0123".
     */
    override suspend fun getCallLogNumbersFor(number: FormattedNumber): Result<List<CallLogNumber>, Exception> {
        var cursor: Cursor? = null

        try {
            val filterString = "${CallLog.Calls.NUMBER} LIKE ?"
            // The number is passed as a selection argument, not spliced into the SQL, but any "%"
            // or "_" in it still acts as a LIKE wildcard.
            val filterArgs = arrayOf("%${number.originalNumber}")
            val sortString = "${CallLog.Calls.DATE} DESC"
            cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, filterString, filterArgs, sortString)

            if (cursor == null) return Failure(NullPointerException())

            val callLogItems = ArrayList<CallLogNumber>()

            var recentId: Int
            var recentName: String
            var recentType: Int
            var recentDate: Long
            var recentDuration: Long
            var recentPhotoUri: String

            var limitFrom = 0
            val limitMax = 20

            // Here every row counts and no dedupe happens, so the limit is exactly the number of
            // items returned.
            while (cursor.moveToNext() && limitFrom < limitMax) {
                val idxId = cursor.getColumnIndex(CallLog.Calls._ID)
                recentId = if (idxId >= 0) cursor.getInt(idxId) else -1
                val idxName = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)
                recentName = if (idxName >= 0) cursor.getString(idxName) ?: "" else ""
                val idxType = cursor.getColumnIndex(CallLog.Calls.TYPE)
                recentType = if (idxType >= 0) cursor.getInt(idxType) else -1
                val idxDate = cursor.getColumnIndex(CallLog.Calls.DATE)
                recentDate = if (idxDate >= 0) cursor.getLong(idxDate) else -1L
                val idxDuration = cursor.getColumnIndex(CallLog.Calls.DURATION)
                recentDuration = if (idxDuration >= 0) cursor.getLong(idxDuration) else -1L
                // Unlike getCallLogNumbers, name and photo come only from the log's cached
                // columns, without contact lookups.
                val idxPhotoUri = cursor.getColumnIndex(CallLog.Calls.CACHED_PHOTO_URI)
                recentPhotoUri = if (idxPhotoUri >= 0) cursor.getString(idxPhotoUri) ?: "" else ""

                callLogItems.add(
                    CallLogNumber(
                        id = recentId,
                        formattedNumber = number,
                        name = recentName,
                        type = recentType,
                        date = recentDate,
                        duration = recentDuration,
                        photoUri = recentPhotoUri
                    )
                )

                limitFrom++
            }

            cursor.close()
            return Success(callLogItems.toList())
        } catch (e: Exception) {
            Timber.e(e)

            if (cursor != null) cursor.close()

            return Failure(e)
        }
    }

    /**
     * Returns File.delete's result, which is false when the file does not exist or cannot be
     * removed.
     */
    override suspend fun deleteFile(fileName: String) = File(filesDir, fileName).delete()
}
