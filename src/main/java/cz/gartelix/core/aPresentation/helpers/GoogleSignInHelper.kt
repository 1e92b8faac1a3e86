/*
 * Builds a Google sign-in client that requests an ID token and email. It exposes the sign-in
 * intent and turns the returned intent into a SignInResult. The token is requested for the web
 * client id from the given resource.
 */
package cz.gartelix.core.aPresentation.helpers

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleSignInHelper(context: Application, @StringRes webClientIdRes: Int) {
    private val signInOptions: GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(webClientIdRes))
            .requestEmail()
            .build()

    private val googleClient: GoogleSignInClient = GoogleSignIn.getClient(context, signInOptions)

    fun getSignInIntent(): Intent = googleClient.signInIntent

    /**
     * A null intent or a failed result gives Error. A success without an ID token gives NotFound.
     * Only a present token gives Success with that token.
     */
    fun parseSignInResult(data: Intent?): SignInResult =
        if (data != null) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result?.isSuccess == true) {
                result.signInAccount?.idToken?.let { SignInResult.Success(it) }
                    ?: SignInResult.NotFound
            } else SignInResult.Error
        } else {
            SignInResult.Error
        }

    /**
     * Success carries the ID token. NotFound means sign-in worked but gave no token. Error covers
     * a missing or failed result.
     */
    sealed class SignInResult {
        data class Success(val token: String) : SignInResult()
        object NotFound : SignInResult()
        object Error : SignInResult()
    }

    fun signOut() {
        googleClient.signOut()
    }

    companion object {

    }
}
