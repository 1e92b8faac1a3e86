/*
 * Base for authenticated screens that titles the action bar from a string resource and shows the
 * Up arrow. It turns three BaseAuthActivity callbacks into no-ops.
 */
package app.ui.base

import android.os.Bundle
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthActivity
import androidx.viewbinding.ViewBinding

abstract class BaseTitledActivity<Views : ViewBinding>(
        private val titleResId: Int
) : BaseAuthActivity<Views>() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // If supportActionBar is null, the title setup is skipped.
        supportActionBar?.run {
            title = getString(titleResId)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * These empty overrides mean errors and social login tokens are silently dropped unless a
     * subclass overrides them again.
     */
    override fun showError(errorResId: Int) = Unit
    override fun onFacebookTokenReceived(token: String) = Unit
    override fun onGoogleTokenReceived(token: String) = Unit
}
