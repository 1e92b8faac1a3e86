/*
 * Runs a password-reset form in two stages. Submitting hands the typed email to the view model for
 * validation. Each valid result from emailValid starts the reset request, and an invalid one marks
 * the field. The view model's state stream then drives the screen: it toggles the loading
 * indicator and the error label, and picks the success screen, an error screen or a retry
 * snackbar. The button, the keyboard action and the snackbar retry all go through submitEmail, so
 * every attempt is validated first.
 */
package cz.gartelix.octocaller.ui.auth

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import app.ui.base.BaseTitledActivity
import com.google.android.material.snackbar.Snackbar
import cz.gartelix.core.aPresentation.extensions.views.clearError
import cz.gartelix.core.aPresentation.extensions.views.getPlainText
import cz.gartelix.core.aPresentation.extensions.views.showError
import cz.gartelix.core.aPresentation.ui.authentication.BaseAuthResultActivity
import cz.gartelix.core.aPresentation.ui.authentication.ResetPasswordVM
import cz.gartelix.octocaller.R
import app.ui.binding.InputFormBinding
import app.android.observeData
import app.android.restartActivity
import app.android.startActivity
import org.koin.android.ext.android.inject

class ResetPasswordActivity : BaseTitledActivity<InputFormBinding>(R.string.auth_form_reset_button) {

    private val viewModel: ResetPasswordVM by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = InputFormBinding.inflate(layoutInflater)
        setViewBindingWithLoading(binding)

        applyToViews {
            observeData(viewModel.state) {
                // Loading indicator is shown only while loading
                setLoadingVisible(it is ResetPasswordVM.ResetPasswordState.Loading)
                // Error label is shown only for auth errors
                tvError.isVisible = it is ResetPasswordVM.ResetPasswordState.AuthError

                when (it) {
                    // Success -> navigate to AuthSuccessActivity
                    is ResetPasswordVM.ResetPasswordState.Success -> {
                        // Success uses restartActivity, while ServerError below uses
                        // startActivity; both pass the RESET_PASSWORD type to the result screen's
                        // arguments.
                        restartActivity(
                            AuthSuccessActivity::class.java,
                            BaseAuthResultActivity.createArguments(BaseAuthResultActivity.Type.RESET_PASSWORD)
                        )
                    }
                    // Display general error message
                    is ResetPasswordVM.ResetPasswordState.GeneralError -> showRetrySnackbar()
                    // Server error -> navigate to AuthErrorActivity
                    is ResetPasswordVM.ResetPasswordState.ServerError -> startActivity(
                        AuthErrorActivity::class.java,
                        BaseAuthResultActivity.createArguments(BaseAuthResultActivity.Type.RESET_PASSWORD)
                    )
                    // Auth error -> display error message
                    is ResetPasswordVM.ResetPasswordState.AuthError -> {
                        // The message comes from the error's string resource id; the label's
                        // visibility was already set above from the same state.
                        tvError.text = getText(it.error.messageRes)
                    }
                    else -> {}
                }
            }
            // Listen for email validation
            observeData(viewModel.emailValid) { isValid ->
                if (isValid) {
                    emailInputLayout.clearError()
                    // The email is read again from the field here instead of reusing the value
                    // given to submitResetPassword, so the request carries what the field holds
                    // when validation reports back.
                    viewModel.resetPassword(emailInput.getPlainText())
                } else {
                    // The error stays on the layout until a later valid result clears it.
                    emailInputLayout.showError(getString(R.string.co_email_invalid))
                }
            }

            // Submit form click event
            emailInput.setOnEditorActionListener { _, actionId, event ->
                if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    submitEmail()
                }
                // Returning true consumes every editor action, including ones that do not submit.
                true
            }
            button.setOnClickListener { submitEmail() }
        }
    }

    /**
     * Hide keyboard and submit the entered email.
     */
    private fun submitEmail() {
        hideKeyboard()
        viewModel.submitResetPassword(views.emailInput.getPlainText())
    }

    /**
     * Make a [Snackbar] for general error to retry passwordReset process.
     */
    private fun showRetrySnackbar() {
        // android.R.id.content is the activity's content root; LENGTH_INDEFINITE keeps the
        // snackbar shown until the retry is tapped or it is dismissed.
        Snackbar.make(findViewById<android.view.View>(android.R.id.content)!!, getString(R.string.general_error), Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.general_error_retry)) {
                // Retry re-reads the field and revalidates rather than calling resetPassword
                // directly.
                submitEmail()
            }.show()
    }
}
