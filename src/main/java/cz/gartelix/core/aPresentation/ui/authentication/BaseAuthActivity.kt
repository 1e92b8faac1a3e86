/*
 * Drives Google and Facebook sign-in for an activity and hands the resulting tokens or errors to
 * subclass hooks. Facebook callbacks are registered in onCreate, and startFacebookSignIn launches
 * the Facebook login. Google sign-in starts with an activity result request and is parsed in
 * onActivityResult. Results with the Google request code go to the Google helper; all others are
 * offered to the Facebook helper first.
 */
package cz.gartelix.core.aPresentation.ui.authentication

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import cz.gartelix.core.R
import cz.gartelix.core.aPresentation.helpers.FacebookSignInHelper
import cz.gartelix.core.aPresentation.helpers.GoogleSignInHelper
import cz.gartelix.core.aPresentation.ui.BaseActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import androidx.viewbinding.ViewBinding

/**
 * Request code that marks the Google sign-in result in onActivityResult; if the Facebook helper
 * used the same code, its results would be parsed as Google ones.
 */
private const val RC_SIGN_IN = 8647

@SuppressLint("NewApi")
abstract class BaseAuthActivity<Binding : ViewBinding> : BaseActivity<Binding>() {
    private val googleHelper: GoogleSignInHelper by inject()
    private val facebookHelper: FacebookSignInHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Facebook result callbacks are registered here in onCreate. startFacebookSignIn relies
        // on them already being in place.
        launch {
            facebookHelper.registerLoginCallback({ token ->
                onFacebookTokenReceived(token)
            }, { showError(R.string.v) })
        }
    }

    /**
     * Indefinite snackbar on the content root that stays until dismissed and runs the action when
     * its button is tapped.
     */
    protected fun showRetrySnackbar(action: () -> Unit) {
        Snackbar.make(findViewById<android.view.View>(android.R.id.content)!!, getString(R.string.s), Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.l)) {
                action()
            }.show()
    }


    protected fun startFacebookSignIn() {
        facebookHelper.launchLogin(this)
    }

    protected fun startGoogleSignIn() {
        @Suppress("DEPRECATION")
        startActivityForResult(googleHelper.getSignInIntent(), RC_SIGN_IN)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            val result = googleHelper.parseSignInResult(data)
            // Success passes the token on; the other two outcomes show different error strings.
            when (result) {
                is GoogleSignInHelper.SignInResult.Success -> onGoogleTokenReceived(result.token)
                is GoogleSignInHelper.SignInResult.NotFound -> showError(R.string.e)
                is GoogleSignInHelper.SignInResult.Error -> showError(R.string.w)
            }
        } else {
            // Pass other results to the Facebook sign-in helper
            if (!facebookHelper.onActivityResult(requestCode, resultCode, data)) {
                // super receives the results that the Facebook helper did not handle.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Hooks that subclasses implement; the token callbacks receive the provider token returned by
     * each helper.
     */
    protected abstract fun showError(@StringRes error: Int)

    protected abstract fun onGoogleTokenReceived(token: String)

    protected abstract fun onFacebookTokenReceived(token: String)
}
