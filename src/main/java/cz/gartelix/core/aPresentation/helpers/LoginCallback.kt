/*
 * Turns a Facebook login result into the access token string or an error callback. A cancelled
 * login calls neither callback.
 */
package cz.gartelix.core.aPresentation.helpers

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class LoginCallback(
    private val successCallback: (String) -> Unit,
    private val errorCallback: () -> Unit
) : FacebookCallback<LoginResult> {
    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        errorCallback()
    }

    override fun onSuccess(result: LoginResult) {
        successCallback(result.accessToken.token)
    }
}
