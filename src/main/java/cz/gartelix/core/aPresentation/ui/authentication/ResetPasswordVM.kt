/*
 * Sends a password-reset request for an email address in a coroutine and reports its progress and
 * outcome as a ResetPasswordState through read-only LiveData. resetPassword posts Loading, waits
 * for the PasswordResetAction result, passes a success or failure message to logIn, then posts
 * Success or an error state chosen by the exception type.
 */
package cz.gartelix.core.aPresentation.ui.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.gartelix.core.Failure
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.models.AuthenticationError
import cz.gartelix.core.dFramework.network.exceptions.AuthenticationException
import cz.gartelix.core.dFramework.network.exceptions.ServerException
import kotlinx.coroutines.launch
import app.callblock.domain.PasswordResetAction

class ResetPasswordVM(
    private val resetPassword: PasswordResetAction
) : BaseAuthVM() {

    private val mutableState = MutableLiveData<ResetPasswordState>()

    val state: LiveData<ResetPasswordState> = mutableState

    sealed class ResetPasswordState {
        object Loading : ResetPasswordState()
        /**
         * Nested inside ResetPasswordState, so the bare Success checked in resetPassword still
         * means the imported result type, and posting this state needs the qualified name.
         */
        object Success : ResetPasswordState()
        object GeneralError : ResetPasswordState()
        object ServerError : ResetPasswordState()
        data class AuthError(val error: AuthenticationError) : ResetPasswordState()
    }

    fun resetPassword(emailAddress: String) {
        // BaseAuthVM is the coroutine scope here
        launch {
            mutableState.postValue(ResetPasswordState.Loading)
            // The property and the method share the name resetPassword; here the injected action's
            // resetPassword is called, not this method.
            val result = resetPassword.resetPassword(emailAddress)
            when (result) {
                is Success -> {
                    logIn("Reset password success")
                    mutableState.postValue(ResetPasswordState.Success)
                }
                is Failure<*> -> {
                    logIn("Reset password failure")
                    // AuthenticationException is checked first and its status code is turned into
                    // an AuthenticationError; any exception that is neither authentication nor
                    // server becomes the payload-free GeneralError.
                    mutableState.postValue(when (result.exception) {
                        is AuthenticationException -> ResetPasswordState.AuthError(AuthenticationError.fromCode(result.exception.statusCode))
                        is ServerException -> ResetPasswordState.ServerError
                        else -> ResetPasswordState.GeneralError
                    })
                }
            }
        }
    }
}
