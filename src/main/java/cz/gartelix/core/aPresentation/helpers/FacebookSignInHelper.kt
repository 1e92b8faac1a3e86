/*
 * Wraps Facebook login, asking only for the "email" permission. registerLoginCallback should come
 * before launchLogin. The activity must pass its results to onActivityResult so callbackManager
 * can hand them to LoginCallback. Both SDK objects are created lazily on first use.
 */
package cz.gartelix.core.aPresentation.helpers

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

class FacebookSignInHelper {
    private companion object {
        private val readPermissions = listOf("email")
    }

    private val facebookLoginManager by lazy { LoginManager.getInstance() }
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    fun registerLoginCallback(
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        facebookLoginManager
            .registerCallback(
                callbackManager,
                LoginCallback(onSuccess, onError)
            )
    }

    fun launchLogin(activity: Activity) =
        facebookLoginManager.logIn(activity, readPermissions)

    /**
     * Without this call, the login result never reaches the registered callbacks.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        callbackManager.onActivityResult(requestCode, resultCode, data)
}
