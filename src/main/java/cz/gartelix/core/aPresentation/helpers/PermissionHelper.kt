/*
 * Checks runtime permissions and asks the system only for the missing ones, holding one pending
 * callback per request code until the activity passes the system's answer to
 * onRequestPermissionsResult. The companion's checks take just a Context, so code without an
 * activity can test the same permission set that requestAllPermissions asks for.
 */
package cz.gartelix.core.aPresentation.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Requests the permission groups the screens need. Each request runs its action once all of its
 * permissions are granted: at once when they already are, otherwise from the activity's
 * onRequestPermissionsResult.
 */
class PermissionHelper(private val activity: Activity) {

    /**
     * Keyed by request code, so asking again with the same code before the answer arrives replaces
     * the earlier action, and only the latest one runs.
     */
    private val pendingActions = mutableMapOf<Int, () -> Unit>()

    fun requestAllPermissions(onAction: () -> Unit) =
        request(REQUEST_ALL, requiredPermissions(), onAction)

    fun requestCallLogPermission(onAction: () -> Unit) =
        request(REQUEST_CALL_LOG, arrayOf(Manifest.permission.READ_CALL_LOG), onAction)

    fun requestContactsPermission(onAction: () -> Unit) =
        request(REQUEST_CONTACTS, arrayOf(Manifest.permission.READ_CONTACTS), onAction)

    fun requestCallPhonePermission(onAction: () -> Unit) =
        request(REQUEST_CALL_PHONE, arrayOf(Manifest.permission.CALL_PHONE), onAction)

    fun requestPhoneAndContacts(onAction: () -> Unit) = request(
        REQUEST_PHONE_AND_CONTACTS,
        arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS),
        onAction
    )

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Removing the entry before the check lets each action run at most once, and a code with
        // no entry here returns at once.
        val onAction = pendingActions.remove(requestCode) ?: return
        // grantResults covers only the permissions that were missing when asked. One denial, or an
        // empty array from an interrupted request, drops the action without any callback.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onAction()
        }
    }

    private fun request(requestCode: Int, permissions: Array<String>, onAction: () -> Unit) {
        // For example, with READ_PHONE_STATE already granted, requestPhoneAndContacts asks only
        // for READ_CONTACTS.
        val missing = permissions.filterNot { isGranted(activity, it) }
        if (missing.isEmpty()) {
            onAction()
        } else {
            pendingActions[requestCode] = onAction
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        }
    }

    companion object {
        /**
         * These codes must stay distinct, since each one keys its own entry in pendingActions.
         */
        private const val REQUEST_ALL = 7001
        private const val REQUEST_CALL_LOG = 7002
        private const val REQUEST_CONTACTS = 7003
        private const val REQUEST_CALL_PHONE = 7004
        private const val REQUEST_PHONE_AND_CONTACTS = 7005

        /**
         * What the call-information service needs to read calls, look up their numbers and end
         * blocked ones.
         */
        private fun requiredPermissions(): Array<String> = listOfNotNull(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CALL_PHONE,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Manifest.permission.ANSWER_PHONE_CALLS else null
        ).toTypedArray()

        private fun isGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /**
         * Below Android 8 the list leaves out ANSWER_PHONE_CALLS, so four grants are enough there.
         */
        fun hasRequiredPermissions(context: Context) = requiredPermissions().all { isGranted(context, it) }

        fun hasCallLogPermission(context: Context) = isGranted(context, Manifest.permission.READ_CALL_LOG)

        /**
         * Before Android 6 there is no overlay grant, so this returns true.
         */
        fun hasOverlayPermission(context: Context) =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

        /**
         * One line on the device: maker, model and Android version.
         */
        fun getDeviceInfo(context: Context): String =
            "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    }
}
