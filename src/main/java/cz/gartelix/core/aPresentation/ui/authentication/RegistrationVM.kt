/*
 * Runs sign-up by email, Facebook or Google as a coroutine and publishes its progress and outcome
 * as a RegistrationState through read-only LiveData. Each public register method wraps its
 * use-case call in a suspend block and passes it, with its RegistrationAction, to runRegistration.
 * runRegistration posts Loading, waits for the Result, passes a per-action message to logIn, then
 * posts Registered or an error state chosen by the exception type. All calls share one state
 * holder, so when requests overlap, observers end on whichever outcome is posted last.
 */
package cz.gartelix.core.aPresentation.ui.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.models.AuthenticationError
import cz.gartelix.core.dFramework.network.exceptions.AuthenticationException
import cz.gartelix.core.dFramework.network.exceptions.ServerException
import kotlinx.coroutines.launch
import app.callblock.domain.FacebookRegisterAction
import app.callblock.domain.GoogleRegisterAction
import app.callblock.domain.RegisterUseCase

class RegistrationVM(
    private val registerEmail: RegisterUseCase,
    private val registerFacebook: FacebookRegisterAction,
    private val registerGoogle: GoogleRegisterAction
) : BaseAuthVM() {

    /**
     * Records which sign-up method started a run; runRegistration uses it to pick the log message
     * and to fill the Failure state.
     */
    enum class RegistrationAction {
        REGISTER_WITH_EMAIL,
        REGISTER_WITH_FACEBOOK,
        REGISTER_WITH_GOOGLE
    }

    /**
     * Only this class writes the state; views observe it through the read-only state property.
     */
    private val mutableState = MutableLiveData<RegistrationState>()

    val state: LiveData<RegistrationState> = mutableState

    sealed class RegistrationState {
        data class AuthError(val error: AuthenticationError) : RegistrationState()
        object ServerError : RegistrationState()
        /**
         * Carries the action so an observer can tell which sign-up method failed for a reason
         * other than an authentication or server error.
         */
        data class Failure(val action: RegistrationAction) : RegistrationState()
        object Loading : RegistrationState()
        object Registered : RegistrationState()
    }

    private fun runRegistration(
        action: RegistrationAction,
        block: suspend () -> Result<Unit, Exception>
    ) {
        // BaseAuthVM is the coroutine scope here
        launch {
            // Loading is published before the block suspends, so observers see progress for the
            // whole request. The scope runs off the main thread, so states are posted.
            mutableState.postValue(RegistrationState.Loading)
            // Suspends until the use case returns; the Result holds Unit, so success brings no
            // data, only the state change.
            val result = block()
            when (result) {
                is Success -> {
                    // This when is an expression over the enum, so it must be exhaustive and a new
                    // action fails to compile until it gets a message here.
                    val message = when (action) {
                        RegistrationAction.REGISTER_WITH_EMAIL -> "Register by email success"
                        RegistrationAction.REGISTER_WITH_GOOGLE -> "Register by Google success"
                        RegistrationAction.REGISTER_WITH_FACEBOOK -> "Register by Facebook success"
                    }
                    logIn(message)
                    mutableState.postValue(RegistrationState.Registered)
                }
                is Failure<*> -> {
                    val message = when (action) {
                        RegistrationAction.REGISTER_WITH_EMAIL -> "Register by email failure"
                        RegistrationAction.REGISTER_WITH_GOOGLE -> "Register by Google failure"
                        RegistrationAction.REGISTER_WITH_FACEBOOK -> "Register by Facebook failure"
                    }
                    logIn(message)
                    // AuthenticationException is tested before ServerException, and its statusCode
                    // is mapped through AuthenticationError.fromCode; any other exception type
                    // becomes Failure with the current action.
                    mutableState.postValue(when (result.exception) {
                        is AuthenticationException -> RegistrationState.AuthError(AuthenticationError.fromCode(result.exception.statusCode))
                        is ServerException -> RegistrationState.ServerError
                        else -> RegistrationState.Failure(action)
                    })
                }
            }
        }
    }

    /**
     * When user wants to register by email
     */
    fun registerByEmail(email: String, password: String) {
        // Email and password are bundled into RegisterInput as given, with no checks in this
        // class.
        runRegistration(RegistrationAction.REGISTER_WITH_EMAIL) {
            registerEmail.register(RegisterUseCase.RegisterInput(email, password))
        }
    }

    /**
     * When user wants to register by Facebook
     */
    fun registerByFacebook(token: String) {
        // The token is passed on unchanged, and the call only runs inside the coroutine started by
        // runRegistration.
        runRegistration(RegistrationAction.REGISTER_WITH_FACEBOOK) {
            registerFacebook.registerWithFacebook(token)
        }
    }

    /**
     * When user wants to register by Google
     */
    fun registerByGoogle(token: String) {
        runRegistration(RegistrationAction.REGISTER_WITH_GOOGLE) {
            registerGoogle.registerWithGoogle(token)
        }
    }
}
