/*
 * Registers a user by sending each of the four sign-in methods through one shared flow. Each
 * public method passes a lambda that calls its network endpoint with the device token. runSignIn
 * makes sure a device token exists, signs in, saves the returned tokens and option, then
 * authorizes the user to fetch and store the user UUID. Any Failure along the way is returned at
 * once and ends the flow.
 */
package cz.gartelix.core.cData.implementations

import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.cData.models.SignInOption
import app.repository.CallLogSource
import app.repository.NetworkApi
import app.repository.PreferencesStore
import app.model.UserAccount
import dialer.repository.RegistrationRepository

class AuthRepositoryImpl(
    private val device: CallLogSource,
    private val network: NetworkApi,
    private val preferences: PreferencesStore
) : RegistrationRepository {

    /**
     * Google and Facebook both call registerSocial and differ only in the option label they send.
     */
    override suspend fun registerWithGoogle(socialToken: String): Result<Unit, Exception> =
        runSignIn(SignInOption.GOOGLE) { token ->
            network.registerSocial(token, socialToken, SignInOption.GOOGLE.label)
        }

    override suspend fun registerAnonymously(): Result<Unit, Exception> =
        runSignIn(SignInOption.ANONYMOUS) { token ->
            network.registerAnonymous(token)
        }

    override suspend fun registerWithFacebook(socialToken: String): Result<Unit, Exception> =
        runSignIn(SignInOption.FACEBOOK) { token ->
            network.registerSocial(token, socialToken, SignInOption.FACEBOOK.label)
        }

    override suspend fun registerWithEmail(email: String, password: String): Result<Unit, Exception> =
        runSignIn(SignInOption.EMAIL) { token ->
            network.signUp(token, email, password)
        }

    /**
     * Obtains a device token if none is stored, signs in through [block],
     * stores the account's tokens and finally loads the account's user UUID.
     */
    private suspend fun runSignIn(
        option: SignInOption,
        block: suspend (token: String) -> Result<UserAccount, Exception>
    ): Result<Unit, Exception> {
        var token = preferences.getDeviceUuid()

        // A null or empty stored value both start device registration. The new UUID is saved
        // before sign-in, so later calls reuse it even if this sign-in fails.
        if (token.isNullOrEmpty()) {
            val settings = device.getDeviceDetails()
            when (val result = network.registerDevice(settings.deviceName(), settings.model())) {
                is Success -> {
                    token = result.value.deviceUuid()
                    preferences.setDeviceUuid(token)
                }

                is Failure -> return result
            }
        }

        // A Failure here returns before any token is stored, so preferences change only by a newly
        // saved device UUID.
        val account = when (val result = block(token)) {
            is Success -> result.value

            is Failure -> return result
        }
        // Access token, refresh token and option are stored before the account lookup, so if
        // authorizeUser fails they stay saved while the user UUID keeps its old value.
        preferences.setAccessToken(account.accessToken)
        preferences.setRefreshToken(account.refreshToken)
        preferences.setSignInOption(option)

        // Authorizes with the freshly issued access token, not the device token.
        return when (val result = network.authorizeUser(account.accessToken)) {
            is Success -> {
                preferences.setUserUuid(result.value.userUuid())
                // Callers get only success or failure. Account data reaches them only through
                // preferences.
                Success(Unit)
            }

            is Failure -> result
        }
    }
}
