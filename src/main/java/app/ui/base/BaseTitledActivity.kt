package app.ui.base

import android.os.Bundle
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthActivity
import t.a_2

/**
 * titleResId is a string resource shown as the screen title.
 */
abstract class BaseTitledActivity<Views : a_2>(
        private val titleResId: Int
) : BaseAuthActivity<Views>() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // If J() returns null, the title setup is skipped.
        J()?.run {
            u(getString(titleResId))
            s(true)
        }
    }

    /**
     * These BaseAuthActivity callbacks do nothing on titled screens.
     */
    override fun showError(errorResId: Int) = Unit
    override fun onFacebookTokenReceived(token: String) = Unit
    override fun onGoogleTokenReceived(token: String) = Unit
}
