/*
 * Builds ready-made intents for contacts, calls, SMS, web pages and the overlay-permission screen.
 * Each call returns a new Intent; the object itself holds no state.
 */
package cz.gartelix.core.aPresentation.helpers

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber

/**
 * Extending Intent lets the inherited ACTION_ constants be used without a prefix.
 */
object ActionIntent : Intent() {
    /**
     * Opens a new-contact form with the phone number already filled in.
     */
    fun insertContactIntent(number: String) = Intent(ACTION_INSERT).also {
        it.type = ContactsContract.RawContacts.CONTENT_TYPE
        it.putExtra(ContactsContract.Intents.Insert.PHONE, number)
    }

    /**
     * ACTION_CALL dials at once. The number is escaped into the tel URI, so a "#" stays part of it.
     */
    fun callIntent(phoneNumber: String): Intent =
        Intent(ACTION_CALL, Uri.parse("tel:${Uri.encode(phoneNumber, "+")}"))

    /**
     * Appends the id to the contacts URI, so id 42 yields ".../contacts/42".
     */
    fun editContactIntent(contactId: Long): Intent =
        Intent(
            Intent.ACTION_EDIT,
            ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI,
                contactId
            )
        )

    fun viewUrlIntent(url: String) = viewUriIntent(Uri.parse(url))

    private fun viewUriIntent(uri: Uri) = Intent(Intent.ACTION_VIEW, uri)

    /**
     * The "package:" URI opens the settings page for that application only.
     */
    fun overlayPermissionIntent(applicationId: String) =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$applicationId"))

    /**
     * These flags start the page as a separate task and document and keep it out of history.
     */
    fun newTaskViewIntent(url: String) = viewUrlIntent(url).also { intent ->
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
    }

    /**
     * No separator is added after baseUrl. A base ending in "/lookup/" with national number
     * 777123456 and country code 420 gives ".../lookup/777123456/420".
     */
    fun buildWebIntent(baseUrl: String, formattedNumber: FormattedNumber): Intent = viewUrlIntent(
        baseUrl + formattedNumber.nationalNumber +
                "/" + formattedNumber.countryCode
    )

    /**
     * fromParts encodes the number as the scheme-specific part of an "sms:" URI.
     */
    fun smsIntent(phoneNumber: String): Intent = viewUriIntent(
        Uri.fromParts(
            "sms", phoneNumber, null
        )
    )
}
