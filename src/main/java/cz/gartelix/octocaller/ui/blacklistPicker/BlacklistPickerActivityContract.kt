/*
 * Starts BlacklistPickerActivity with the given bundle as its extras, normally from
 * BlacklistPickerActivity.createArgs. It yields the Blacklist stored under the "blacklist" extra
 * only when the result is RESULT_OK and that extra is present, and otherwise null.
 */
package cz.gartelix.octocaller.ui.blacklistPicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import cz.gartelix.core.dFramework.database.models.Blacklist

class BlacklistPickerActivityContract : ActivityResultContract<Bundle, Blacklist?>() {
    override fun createIntent(context: Context, bundle: Bundle): Intent {
        return Intent(context, BlacklistPickerActivity::class.java).apply {
            putExtras(bundle)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Blacklist? {
        val blacklist = intent?.getParcelableExtra<Blacklist>("blacklist")
        return when {
            resultCode == Activity.RESULT_OK && blacklist != null -> blacklist
            else -> null
        }
    }
}
