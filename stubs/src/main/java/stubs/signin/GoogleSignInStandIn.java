package stubs.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.Collections;

/**
 * STAND-IN for the Google sign-in screen (play-services-auth 20.5.0's SignInHubActivity and the
 * Google Play services account picker behind it), which can't come to an answer under Robolectric:
 * there are no Google Play services. It makes the answer that screen gives when an account is
 * chosen (result code and data): the signed-in account, holding the given ID token, under the
 * extras the library's Auth.GoogleSignInApi.getSignInResultFromIntent reads.
 */
public final class GoogleSignInStandIn {

    /** The result code the Google sign-in screen finishes with after a sign-in. */
    public static final int RESULT_CODE = Activity.RESULT_OK;

    private GoogleSignInStandIn() {
    }

    /** The data of the sign-in screen's answer for an account whose ID token is {@code idToken}. */
    public static Intent answer(String idToken) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("stand-in-user", idToken,
                "stand-in-user@example.com", "Stand-in user", "Stand-in", "user", null,
                System.currentTimeMillis() / 1000 + 3600, "stand-in-user",
                Collections.<Scope>emptySet());
        return new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
