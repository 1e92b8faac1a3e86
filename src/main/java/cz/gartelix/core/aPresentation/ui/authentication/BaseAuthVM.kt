package cz.gartelix.core.aPresentation.ui.authentication

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.gartelix.core.aPresentation.ui.BaseVM
import cz.gartelix.core.dFramework.database.models.LogType

/**
 * BaseAuthVM to use with sign in, sign up or reset password
 */
abstract class BaseAuthVM : BaseVM() {
    /**
     * Defines password state regarding requested values
     */
    sealed class PasswordState {
        /**
         * Password is valid value
         */
        object Valid : PasswordState()

        /**
         * Password is too short
         */
        object Short : PasswordState()

        /**
         * Password is too long
         */
        object Long : PasswordState()

        /**
         * Password doesn't match to other value (when two passwords are requested)
         */
        object NotMatch : PasswordState()
    }

    private val passwordStateData = MutableLiveData<PasswordState>()

    /**
     * Logs a login event
     */
    protected suspend fun logIn(event: String) {
        logEvent(LogType.LOGIN, event)
    }

    /**
     * Current password state
     */
    val passwordState: LiveData<PasswordState> = passwordStateData
    private val emailValidData = MutableLiveData<Boolean>()

    /**
     * Shows whether the email is valid
     */
    val emailValid: LiveData<Boolean> = emailValidData
    private val submitEventData = MutableLiveData<Unit>()

    /**
     * Emits when a submitted form is valid
     */
    val submitEvent: MutableLiveData<Unit> = submitEventData

    private fun validateEmail(email: String): Boolean {
        // Empty input is rejected before the pattern check is run.
        val isValid = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        emailValidData.value = isValid
        return isValid
    }

    private fun validatePassword(password: String, confirmedPassword: String? = null): Boolean {
        val passwordState = when {
            // Valid length is 8 to 50 inclusive. Length is checked before the match, so "abc"
            // against "abd" reports Short, not NotMatch.
            password.length < 8 -> PasswordState.Short
            password.length > 50 -> PasswordState.Long
            confirmedPassword != null && password != confirmedPassword -> PasswordState.NotMatch
            else -> PasswordState.Valid
        }

        // setValue must run on the main thread. Later submit logic reads this value back
        // synchronously.
        passwordStateData.value = passwordState
        return passwordState == PasswordState.Valid
    }

    /**
     * Submits a registration
     */
    fun submitRegistration(email: String, password: String, confirmedPassword: String) {
        // Both validators always run, with no short-circuit, so email and password errors both
        // reach the UI at once.
        validateEmail(email)
        validatePassword(password, confirmedPassword)
        var isValid = true
        isValid = isValid && passwordState.value == PasswordState.Valid
        isValid = isValid && emailValid.value == true
        if (isValid) {
            // Fires again on every valid submit, even when the same Unit value was already set.
            submitEventData.value = Unit
        }
    }

    /**
     * Submits a sign in form
     */
    fun submitLogin(email: String, password: String) {
        val emailValid = validateEmail(email)
        val passwordValid = validatePassword(password)
        if (emailValid && passwordValid) {
            submitEventData.value = Unit
        }
    }

    /**
     * Submits a reset password form
     */
    fun submitResetPassword(email: String) {
        validateEmail(email)

        // Reads the value set by validateEmail just above, not an earlier one.
        if (emailValid.value == true) {
            submitEventData.value = Unit
        }
    }

    private companion object
}
