/*
 * Runs a registration screen. It inflates the account form, observes several view-model streams,
 * turns each state into view changes or navigation, and sends form input and social-login tokens
 * back to the view model. Email registration starts in submitRegistration, which passes all three
 * fields to the view model. The view model answers with password and email check results, and with
 * submitEvent, whose handler calls registerByEmail. Facebook and Google tokens arrive through
 * overridden callbacks, and the overall state stream drives loading, error text, success,
 * server-error and retry handling.
 */
package cz.gartelix.octocaller.ui.auth

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import app.ui.base.BaseTitledActivity
import cz.gartelix.core.aPresentation.extensions.views.clearError
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.extensions.views.showError
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthResultActivity
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthVM
import cz.gartelix.core.aPresentation.ui.authentication.RegistrationVM
import cz.gartelix.octocaller.R
import app.ui.binding.AccountFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.android.observeData
import app.android.restartActivity
import app.android.startActivity

class RegistrationActivity : BaseTitledActivity<AccountFormBinding>(R.string.co_register) {

    private val viewModel: RegistrationVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AccountFormBinding.inflate(layoutInflater)
        setViewBindingWithLoading(binding)
        applyToViews {
            observeData(viewModel.state) {
                // Both visibilities are recomputed on every state, so any state other than Loading
                // hides the indicator and any state other than AuthError hides the error text.
                setLoadingVisible(it is RegistrationVM.RegistrationState.Loading)
                tvError.isVisible = it is RegistrationVM.RegistrationState.AuthError

                // Registered replaces this screen through restartActivity, while ServerError opens
                // the error screen on top with startActivity; both pass the REGISTRATION result
                // type.
                when (it) {
                    is RegistrationVM.RegistrationState.AuthError -> tvError.text =
                        getText(it.error.messageRes)
                    is RegistrationVM.RegistrationState.Registered -> restartActivity(
                        AuthSuccessActivity::class.java,
                        BaseAuthResultActivity.createArguments(BaseAuthResultActivity.Type.REGISTRATION)
                    )
                    is RegistrationVM.RegistrationState.ServerError -> startActivity(
                        AuthErrorActivity::class.java,
                        BaseAuthResultActivity.createArguments(BaseAuthResultActivity.Type.REGISTRATION)
                    )
                    is RegistrationVM.RegistrationState.Failure -> showRetrySnackbar {
                        // The retry repeats whichever action failed. An email retry runs
                        // validation again through submitRegistration instead of calling
                        // registerByEmail directly, and any other action value does nothing.
                        when (it.action) {
                            RegistrationVM.RegistrationAction.REGISTER_WITH_EMAIL -> submitRegistration()
                            RegistrationVM.RegistrationAction.REGISTER_WITH_GOOGLE -> startGoogleSignIn()
                            RegistrationVM.RegistrationAction.REGISTER_WITH_FACEBOOK -> startFacebookSignIn()
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }

            observeData(viewModel.passwordState) {
                when (it) {
                    is BaseAuthVM.PasswordState.Short -> passwordInputLayout.showError(getString(R.string.co_err_password_short))
                    is BaseAuthVM.PasswordState.Long -> passwordInputLayout.showError(
                        getString(R.string.co_err_password_long)
                    )
                    is BaseAuthVM.PasswordState.NotMatch -> {
                        // The mismatch is shown only on the confirmation field, and the password
                        // field's error is cleared so a length message does not stay beside it.
                        confirmPasswordInputLayout.showError(getString(R.string.co_passwords_do_not_match))
                        passwordInputLayout.clearError()
                    }
                    is BaseAuthVM.PasswordState.Valid -> {
                        passwordInputLayout.clearError()
                        confirmPasswordInputLayout.clearError()
                    }
                    else -> Unit // ignore
                }
            }

            // True clears the email error and false shows the invalid-email message.
            observeData(viewModel.emailValid) {
                if (it) emailInputLayout.clearError()
                else emailInputLayout.showError(getString(R.string.co_email_invalid))
            }

            // The event's value is not used; the email and password text are read when it fires,
            // so they reflect the fields at that moment.
            observeData(viewModel.submitEvent) {
                viewModel.registerByEmail(emailInput.getPlainText(), passwordInput.getPlainText())
            }

            // Enter or the Done action submits. The listener returns true for every action, so
            // other editor actions are consumed too.
            confirmPasswordInput.setOnEditorActionListener { _, actionId, event ->
                if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    submitRegistration()
                }
                true
            }

            // cancelButton starts email registration here.
            cancelButton.setOnClickListener {
                submitRegistration()
            }

            // saveButton starts Facebook sign-in after hiding any earlier error; deleteButton
            // below does the same for Google.
            saveButton.setOnClickListener {
                tvError.isVisible = false
                startFacebookSignIn()
            }

            deleteButton.setOnClickListener {
                tvError.isVisible = false
                startGoogleSignIn()
            }

            linkText.setOnClickListener {
                startActivity(LoginActivity::class.java)
            }
        }
    }

    private fun submitRegistration() {
        // The keyboard and error text are hidden before validation, so an old message does not
        // stay on screen during the new attempt; only this call receives the confirmation text.
        hideKeyboard()
        applyToViews {
            tvError.isVisible = false
            viewModel.submitRegistration(
                emailInput.getPlainText(), passwordInput.getPlainText(), confirmPasswordInput.getPlainText()
            )
        }
    }

    /**
     * The token is forwarded unchanged, and Google tokens are handled the same way below.
     */
    override fun onFacebookTokenReceived(token: String) {
        viewModel.registerByFacebook(token)
    }

    override fun onGoogleTokenReceived(token: String) {
        viewModel.registerByGoogle(token)
    }

    /**
     * Error text shown here can be hidden again by the next state emission, because the state
     * observer resets tvError visibility each time.
     */
    override fun showError(messageRes: Int) = viewBinding.tvError.run {
        isVisible = true
        text = getString(messageRes)
    }
}
