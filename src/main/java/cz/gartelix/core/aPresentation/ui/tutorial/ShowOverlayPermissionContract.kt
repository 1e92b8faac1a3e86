/*
 * Activity result contract that opens the overlay-permission settings screen for this app's
 * package and returns nothing, so callers must check the permission themselves.
 */
package cz.gartelix.core.aPresentation.ui.tutorial

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import cz.gartelix.core.aPresentation.helpers.ActionIntent

class ShowOverlayPermissionContract : ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return ActionIntent.overlayPermissionIntent(context.applicationInfo.packageName)
    }

    /**
     * The result code and data are discarded.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {
    }
}
