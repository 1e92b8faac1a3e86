/*
 * Opens AddNumberActivity with the caller's bundle copied into its extras, and turns the
 * activity's result into a Blacklist or null.
 */
package cz.gartelix.octocaller.ui.addNumber

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import cz.gartelix.core.dFramework.database.models.Blacklist

class AddNumberActivityContract : ActivityResultContract<Bundle, Blacklist?>() {

    override fun createIntent(context: Context, input: Bundle): Intent =
        Intent(context, AddNumberActivity::class.java).apply {
            putExtras(input)
        }

    /**
     * Gives back the parcelable under the blacklist extra only when the result code is RESULT_OK
     * and that extra exists; a cancelled result or a missing extra yields null.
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
