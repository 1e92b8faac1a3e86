/*
 * Shows an authentication error screen titled from the result type's titleRes, with a single
 * action button that goes back.
 */
package cz.gartelix.octocaller.ui.auth

import android.os.Bundle
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthResultActivity
import app.ui.binding.ButtonImageBinding

class AuthErrorActivity : BaseAuthResultActivity<ButtonImageBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set right after super.onCreate, so viewBinding exists before the click
        // listener below is attached.
        setViewBinding(ButtonImageBinding.inflate(layoutInflater))

        supportActionBar?.apply {
            title = getString(type.titleRes)
            setDisplayHomeAsUpEnabled(true)
        }

        viewBinding.actionButton.setOnClickListener {
            onBackPressed()
        }
    }
}
