/*
 * A view model that runs email, Facebook and Google sign-in, reports whether a user is logged in,
 * and logs out. Every sign-in goes through performLogin, which posts Loading, runs the given
 * suspend block and maps the result to a LoginState. A Google or Facebook sign-in exception hands
 * off to resolvePendingLogin, which uses the token kept by loginWithFacebook or loginWithGoogle to
 * run the matching registration through performLogin again. Logout reports through a separate
 * WorkState stream and clears the blacklist only when a user was logged in beforehand.
 */
package cz.gartelix.core.aPresentation.ui.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cz.gartelix.core.Failure as Failed
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.models.AuthenticationError
import cz.gartelix.core.dFramework.network.exceptions.AuthenticationException
import cz.gartelix.core.dFramework.network.exceptions.FacebookSignInException
import cz.gartelix.core.dFramework.network.exceptions.GoogleSignInException
import cz.gartelix.core.dFramework.network.exceptions.ServerException

import app.callblock.domain.LoginChecker
import app.callblock.domain.LogoutAction
import app.callblock.domain.LoginUseCase
import app.callblock.domain.GoogleLoginAction
import app.callblock.domain.FacebookRegisterAction
import app.callblock.domain.FacebookLoginAction
import app.callblock.domain.GoogleRegisterAction
import app.callblock.domain.BlacklistClearAction

import kotlinx.coroutines.launch

import app.result.Success as Completed

import timber.log.Timber

/**
 * Each constructor dependency is a single domain action, so the view model only sequences calls
 * and turns their results into observable state.
 */
class LoginVM(private val loginEmail: LoginUseCase,
              private val loginFacebook: FacebookLoginAction,
              private val loginGoogle: GoogleLoginAction,
              private val registerFacebook: FacebookRegisterAction,
              private val registerGoogle: GoogleRegisterAction,
              private val logOut: LogoutAction,
              private val isUserLoggedIn: LoginChecker,
              private val clearBlacklist: BlacklistClearAction
) : BaseAuthVM() {

    // Vars
    private var accessToken: String? = null

    // Data
    private val _loginState = MutableLiveData<LoginState>()
    private val _isLoggedIn = MutableLiveData<Boolean>()

    private val loginState: LiveData<LoginState> get() = _loginState
    private val isLoggedIn: LiveData<Boolean> get() = _isLoggedIn
    private val _workState = MutableLiveData<WorkState<Unit>>()
    private val workState: LiveData<WorkState<Unit>> get() = _workState

    /**
     * The action only chooses the log text and the payload of LoginState.Failure; the block does
     * the real work, and its Result decides which state is posted. postValue is used because the
     * posts happen inside a coroutine rather than directly on the main thread.
     */
    private fun performLogin(action: LoginAction, block: suspend () -> Result<Unit, Exception>) {
        launch {

            _loginState.postValue(LoginState.Loading)
            val result = block()

            when (result) {
                is Success -> {
                    // The message is picked by action, so a Google success gives "Login by Google
                    // success".
                    logIn("Login by ${when (action) {
                        LoginAction.LOGIN_WITH_EMAIL -> "email success"
                        LoginAction.LOGIN_WITH_GOOGLE -> "Google success"
                        LoginAction.LOGIN_WITH_FACEBOOK -> "Facebook success"
                    }}")
                    _loginState.postValue(LoginState.LoggedIn)
                }
                is Failed -> {

                    logIn("Login by ${when (action) {
                        LoginAction.LOGIN_WITH_EMAIL -> "email failure"
                        LoginAction.LOGIN_WITH_GOOGLE -> "Google failure"
                        LoginAction.LOGIN_WITH_FACEBOOK -> "Facebook failure"
                    }}")

                    // The two social sign-in exceptions post no final state here, because the
                    // registration retry started by resolvePendingLogin posts its own.
                    when (result.exception) {

                        is GoogleSignInException -> {
                            resolvePendingLogin(LoginAction.LOGIN_WITH_GOOGLE)
                        }

                        is FacebookSignInException -> {
                            resolvePendingLogin(LoginAction.LOGIN_WITH_FACEBOOK)
                        }
                        else -> {
                            // AuthenticationException becomes AuthError, built from its
                            // statusCode, and ServerException becomes ServerError. Any other
                            // exception becomes Failure carrying the action, so observers can tell
                            // which sign-in method failed.
                            _loginState.postValue(when (result.exception) {

                                is AuthenticationException -> LoginState.AuthError(
                                    AuthenticationError.fromCode(
                                        result.exception.statusCode
                                    )
                                )

                                is ServerException -> LoginState.ServerError

                                else -> LoginState.Failure(action)
                            })
                        }
                    }

                }
            }
        }
    }

    // Retries a failed social sign-in as a registration with the stored token
    private fun resolvePendingLogin(type: LoginAction) {
        launch {

            // The retry runs only when a token has been stored, and it registers with that same
            // token.
            accessToken?.let {
                when (type) {
                    // Email sign-in has no registration retry, so this branch does nothing.
                    LoginAction.LOGIN_WITH_EMAIL -> {
                        /* NOT USED IN THIS METHOD */
                    }
                    // Reusing performLogin with the same action sends the registration result
                    // through the same state mapping as a normal login.
                    LoginAction.LOGIN_WITH_FACEBOOK -> performLogin(type) { registerFacebook.registerWithFacebook(it) }
                    LoginAction.LOGIN_WITH_GOOGLE -> performLogin(type) { registerGoogle.registerWithGoogle(it) }
                }
            }
        }
    }

    fun loginStateData(): LiveData<LoginState> = loginState
    fun isLoggedInData(): LiveData<Boolean> = isLoggedIn
    fun workStateData(): LiveData<WorkState<Unit>> = workState

    fun loadLoggedInState() {
        launch {
            // Observers of isLoggedInData get the result of the LoginChecker query.
            _isLoggedIn.postValue(isUserLoggedIn.isLoggedIn())
        }
    }

    fun logOut() {
        launch {

            _workState.postValue(Loading)
            // wasLoggedIn is read before logOut runs, so it shows the state from before logging
            // out; the blacklist is cleared only when it is true.
            val wasLoggedIn =  isUserLoggedIn.isLoggedIn()

            // If logout fails, the exception is logged, Failure is posted and the blacklist is
            // left as it was.
            when(val logout = logOut.logOut()) {
                is Success -> {
                    // A user who was not logged in before the logout gets Completed straight away,
                    // with no blacklist call.
                    if (!wasLoggedIn) _workState.postValue(Completed(Unit))
                    else {
                        // After a logout succeeds, a failure to clear the blacklist still makes
                        // the whole operation report Failure.
                        when(val result = clearBlacklist.clearBlacklist()) {
                            is Success -> _workState.postValue(Completed(Unit))
                            is Failed -> {
                                Timber.w(result.exception)
                                _workState.postValue(Failure)
                            }
                        }
                    }
                }

                is Failed -> {
                    Timber.w(logout.exception)
                    _workState.postValue(Failure)
                }
            }
        }
    }

    /**
     * The email path stores no token, so an email failure never leads to a registration retry.
     */
    fun loginWithEmail(email: String, password: String) = performLogin(LoginAction.LOGIN_WITH_EMAIL) {
        val loginInput = LoginUseCase.LoginInput(email, password)
        loginEmail.login(loginInput)
    }

    fun loginWithFacebook(token: String) {
        // The token is saved before the login starts so that resolvePendingLogin can register with
        // it if sign-in throws the provider's sign-in exception.
        accessToken = token
        performLogin(LoginAction.LOGIN_WITH_FACEBOOK) { loginFacebook.loginWithFacebook(token) }
    }

    fun loginWithGoogle(token: String) {
        accessToken = token
        performLogin(LoginAction.LOGIN_WITH_GOOGLE) { loginGoogle.loginWithGoogle(token) }
    }

    /**
     * The states posted to loginStateData. AuthError and Failure carry the details an observer
     * needs to show the right message.
     */
    sealed class LoginState {
        object LoggedIn : LoginState()
        object Loading : LoginState()
        object ServerError : LoginState()
        data class AuthError(val error: AuthenticationError) : LoginState()
        data class Failure(val action: LoginAction) : LoginState()
    }

    /**
     * Identifies the sign-in method. It selects the log text and the retry branch, and it is
     * carried back to observers inside LoginState.Failure.
     */
    enum class LoginAction {
        LOGIN_WITH_EMAIL,
        LOGIN_WITH_FACEBOOK,
        LOGIN_WITH_GOOGLE
    }
}
