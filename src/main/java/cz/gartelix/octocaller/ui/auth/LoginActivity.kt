/*
 * Runs a sign-in form for email, Facebook and Google on top of LoginVM: clicks, the keyboard
 * action and token callbacks go to the view model, and observers of its streams update the form
 * and navigate. Email login takes two steps: submitEmailLogin passes the fields to submitLogin,
 * and loginWithEmail is called only from the submitEvent observer. Login state drives the loading
 * view, the inline error text and the move to the success or error screen. Password and email
 * checks drive the field errors, and tvError is hidden before each new attempt so an old message
 * does not stay visible.
 */
package cz.gartelix.octocaller.ui.auth

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.base.BaseTitledActivity
import cz.gartelix.core.aPresentation.extensions.views.clearError
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.extensions.views.showError
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthResultActivity
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthVM.PasswordState
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM.LoginAction
import cz.gartelix.core.aPresentation.ui.authentication.LoginVM.LoginState
import cz.gartelix.octocaller.R
import app.ui.binding.FormScrollBinding
import app.android.observeData
import app.android.restartActivity
import app.android.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseTitledActivity<FormScrollBinding>(R.string.app_name) {

    private val viewModel by viewModel<LoginVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewBindingWithLoading(FormScrollBinding.inflate(layoutInflater))

        applyToViews {
            // Every login state first sets the loading view and tvError visibility, so tvError
            // shows only while the latest state is AuthError; for example, a Loading that follows
            // an AuthError hides it again.
            observeData(viewModel.loginStateData()) { result ->
                setLoadingVisible(result is LoginState.Loading)
                tvError.visibility = if (result is LoginState.AuthError) View.VISIBLE else View.GONE

                when (result) {
                    is LoginState.LoggedIn ->
                        restartActivity(
                            AuthSuccessActivity::class.java,
                            BaseAuthResultActivity.createArguments(BaseAuthResultActivity.Type.LOGIN)
                        )
                    is LoginState.ServerError ->
                        startActivity(
                            AuthErrorActivity::class.java,
                            BaseAuthResultActivity.createArguments(BaseAuthResultActivity.Type.LOGIN)
                        )
                    is LoginState.AuthError -> tvError.text = getText(result.error.messageRes)
                    is LoginState.Failure ->
                        showRetrySnackbar {
                            // Retry repeats the failed action: an email failure rereads the fields
                            // and submits again, while a social failure restarts that provider's
                            // sign-in rather than reusing the earlier token.
                            when (result.action) {
                                LoginAction.LOGIN_WITH_EMAIL -> submitEmailLogin()
                                LoginAction.LOGIN_WITH_FACEBOOK -> startFacebookSignIn()
                                LoginAction.LOGIN_WITH_GOOGLE -> startGoogleSignIn()
                                else -> Unit
                            }
                        }
                    is LoginState.Loading -> Unit
                }
            }

            // NotMatch is ignored here, so on this form the password error changes only for Short,
            // Long or Valid.
            observeData(viewModel.passwordState) { state ->
                when (state) {
                    is PasswordState.Short -> {
                        passwordLayout.error = getString(R.string.invalid_short_password)
                    }
                    is PasswordState.Long -> {
                        passwordLayout.error = getString(R.string.invalid_long_password)
                    }
                    is PasswordState.Valid -> {
                        passwordLayout.error = null
                    }
                    is PasswordState.NotMatch -> Unit
                }
            }

            observeData(viewModel.emailValid) { valid ->
                if (valid) {
                    emailInputLayout.clearError()
                } else {
                    emailInputLayout.showError(getString(R.string.co_email_invalid))
                }
            }

            // Logging and the email login request happen here, not in submitEmailLogin, and the
            // field text is read again when the event arrives.
            observeData(viewModel.submitEvent) {
                logEvent("account_login_email")
                viewModel.loginWithEmail(emailInput.getPlainText(), passwordInput.getPlainText())
            }

            // Returning true marks every editor action as handled, but only an Enter key event or
            // the Done action submits the form.
            passwordInput.setOnEditorActionListener { _, actionId, event ->
                if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                    || (actionId == EditorInfo.IME_ACTION_DONE)
                ) {
                    submitEmailLogin()
                }
                true
            }

            firstButton.setOnClickListener { submitEmailLogin() }

            helperText.setOnClickListener { startActivity(ResetPasswordActivity::class.java) }

            // Hiding the error before a social sign-in matches what submitEmailLogin does for
            // email.
            secondButton.setOnClickListener {
                tvError.visibility = View.GONE
                startFacebookSignIn()
            }

            thirdButton.setOnClickListener {
                tvError.visibility = View.GONE
                startGoogleSignIn()
            }

            linkText.setOnClickListener { restartActivity(RegistrationActivity::class.java) }
        }
    }

    /**
     * Hides the old error and the keyboard, then passes the current field text to submitLogin; the
     * button, the keyboard action and an email retry all come through here.
     */
    private fun submitEmailLogin() {
        applyToViews {
            tvError.visibility = View.GONE
            hideKeyboard()
            viewModel.submitLogin(emailInput.getPlainText(), passwordInput.getPlainText())
        }
    }

    /**
     * Each sign-in path calls logEvent with its own key before the view model login.
     */
    override fun onFacebookTokenReceived(token: String) {
        logEvent("account_login_facebook")
        viewModel.loginWithFacebook(token)
    }

    override fun onGoogleTokenReceived(token: String) {
        logEvent("account_login_google")
        viewModel.loginWithGoogle(token)
    }

    /**
     * Shows an error by resource id in the same tvError view that AuthError states use, and the
     * next login state resets its visibility.
     */
    override fun showError(errorRes: Int) {
        viewBinding.tvError.visibility = View.VISIBLE
        viewBinding.tvError.text = getString(errorRes)
    }
}
