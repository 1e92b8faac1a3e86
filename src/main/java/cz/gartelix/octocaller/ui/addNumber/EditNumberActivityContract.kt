/*
 * Also opens AddNumberActivity, with the given bundle copied in as extras, and maps its result to
 * a Blacklist or null.
 */
package cz.gartelix.octocaller.ui.addNumber

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import cz.gartelix.core.dFramework.database.models.Blacklist

class EditNumberActivityContract : ActivityResultContract<Bundle, Blacklist?>() {

    override fun createIntent(context: Context, input: Bundle): Intent =
        Intent(context, AddNumberActivity::class.java).apply {
            putExtras(input)
        }

    /**
     * A Blacklist is returned only for RESULT_OK with a blacklist extra present; any other result
     * code or an absent extra yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Blacklist? {
        val result: Blacklist? = intent?.getParcelableExtra<Blacklist>("blacklist")
        return if (resultCode == Activity.RESULT_OK && result != null) {
            result
        } else {
            null
        }
    }
}
