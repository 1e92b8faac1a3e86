package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.util.Collections;
import java.util.Date;

/**
 * STAND-IN for the Facebook login screen (facebook-login 11.1.1's FacebookActivity and the web or
 * app login behind it), which can't come to an answer under Robolectric: no Facebook app, browser
 * or network. Given the intent that LoginManager.logIn started that screen with, it makes the
 * answer the screen gives on a successful login (result code and data), with the given access
 * token granted every permission asked for. Delivered to the activity that started the login, it
 * runs the library's own LoginManager and CallbackManager, and the app's LoginCallback receives the
 * token. It sits in LoginClient's package to reach the request and result it reads and makes.
 */
public final class FacebookLoginStandIn {

    /** The result code the Facebook login screen finishes with after a login. */
    public static final int RESULT_CODE = Activity.RESULT_OK;

    private FacebookLoginStandIn() {
    }

    /** The data of the login screen's successful answer to {@code started}, holding {@code token}. */
    public static Intent answer(Intent started, String token) {
        Bundle extras = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), "stand-in-user",
                request.getPermissions(), Collections.<String>emptySet(), Collections.<String>emptySet(),
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3_600_000L), new Date(),
                null);
        Bundle result = new Bundle();
        result.putParcelable(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
        return new Intent().putExtras(result);
    }
}
