package cz.gartelix.core.cData.implementations

import com.facebook.login.LoginManager
import cz.gartelix.core.Failure
import cz.gartelix.core.Result
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.helpers.GoogleSignInHelper
import cz.gartelix.core.cData.models.SignInOption
import cz.gartelix.core.dFramework.telephony.models.Region
import app.repository.NetworkApi
import app.repository.PreferencesStore
import app.repository.PhoneNumberRepository as TelephonyDataSource
import app.model.UserAccount
import dialer.repository.LoginRepository
import timber.log.Timber

class LoginRepositoryImpl(
    private val network: NetworkApi,
    private val preferences: PreferencesStore,
    private val telephony: TelephonyDataSource,
    private val google: GoogleSignInHelper
): LoginRepository {

    private companion object

    // Signs in with the stored device UUID and, on success, stores the sign-in option and the returned access and refresh tokens.
    private suspend fun signInWithOption(
        signInOption: SignInOption,
        signInWith: suspend (idToken: String) -> Result<UserAccount, Exception>
    ): Result<Unit, Exception> {
        val idToken = preferences.getDeviceUuid()
        when (val result = signInWith(idToken)) {
            is Success -> {
                val user = result.value
                preferences.setSignInOption(signInOption)
                preferences.setAccessToken(user.accessToken)
                preferences.setRefreshToken(user.refreshToken)
            }
            is Failure -> return result
        }
        return Success(Unit)
    }

    override suspend fun refreshTokens(): Result<Unit, Exception> {
        val userId = preferences.getRefreshToken()
        val fetchResult = network.refreshTokens(userId)
        if (fetchResult is Failure) {
            // If the tokens cannot be refreshed, this falls back to an anonymous sign-in with the
            // stored anonymous id, whose result is returned.
            val anonymousId = preferences.getAnonymousId()
            return signInWithOption(SignInOption.ANONYMOUS) {
                network.loginAnonymous(it, anonymousId)
            }
        }
        if (fetchResult is Success) {
            val userProfile = fetchResult.value
            preferences.setAccessToken(userProfile.accessToken)
            preferences.setRefreshToken(userProfile.refreshToken)
        }
        return Success(Unit)
    }

    override suspend fun loginWithEmail(email: String, password: String): Result<Unit, Exception> =
        signInWithOption(SignInOption.EMAIL) {
            network.login(it, email, password)
        }

    override suspend fun resetPassword(email: String): Result<Unit, Exception> =
        when (val result = telephony.getDefaultRegion()) {
            is Failure -> {
                Timber.e("resetPassword(): reset failed for $email")
                result
            }
            is Success -> {
                val region: Region = result.value
                val resetResult = network.resetPassword(email, region.region)
                Timber.d("resetPassword(): reset result is $resetResult")
                resetResult
            }
        }

    override suspend fun loginWithFacebook(token: String): Result<Unit, Exception> =
        signInWithOption(SignInOption.FACEBOOK) {
            network.loginFacebook(it, token)
        }

    override suspend fun loginWithGoogle(token: String): Result<Unit, Exception> =
        signInWithOption(SignInOption.GOOGLE) {
            network.loginGoogle(it, token)
        }

    override suspend fun shouldShowLoginDialog(): Boolean {
        val newAppOpenCount: Int = preferences.getAppOpenCount() + 1
        preferences.setAppOpenCount(newAppOpenCount)
        // True only when the incremented count is a multiple of 3 (3, 6, 9, ...) and isLoggedIn()
        // is false; every other count gives false.
        return if (newAppOpenCount % 3 == 0)
            !isLoggedIn()
        else
            false
    }

    override suspend fun isLoggedIn(): Boolean {
        return try {
            val signOption: SignInOption = preferences.getSignInOption()
            // Every non-anonymous option (email, Facebook, Google) gives true.
            signOption != SignInOption.ANONYMOUS
        } catch (ex: Exception) {
            // Any exception while reading the stored option counts as not logged in, so this never
            // throws.
            return false
        }
    }

    override suspend fun logOut(): Result<Unit, Exception> {
        try {
            LoginManager.getInstance().logOut()
            google.signOut()
            // Marked anonymous before refreshTokens() runs, so a later isLoggedIn() reports false.
            preferences.setSignInOption(SignInOption.ANONYMOUS)
            refreshTokens()
        } catch (error: Exception) {
            return Failure(error)
        }
        return Success(Unit)
    }
}
