/*
 * Declares suspending calls to the remote server for sign-up, the several login and registration
 * routes, token refresh, number lookup and reporting, blacklist upload and feedback. Every sign-in
 * route delivers a UserAccount in a Result, and calls that act for a signed-in user take the token
 * as their first String. Only checkConnection delivers a bare Boolean with no error value.
 */
package app.repository;

import cz.gartelix.core.Result;
import cz.gartelix.core.dFramework.network.models.BlacklistNumber;
import cz.gartelix.core.dFramework.network.models.Feedback;
import cz.gartelix.core.dFramework.telephony.models.FormattedNumber;

import app.model.AccountInfo;
import app.model.DeviceInfo;
import app.model.NumberLookupResult;
import app.model.RefreshedTokens;
import app.model.UserAccount;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Remote server access. */
public interface NetworkApi {
    /**
     * deviceUuid, token and tokenProvider are three adjacent Strings, so the compiler does not
     * check their order.
     */
    Object registerSocial(String deviceUuid, String token, String tokenProvider, Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    Object resetPassword(String email, String language, Continuation<? super Result<Unit, ? extends Exception>> completion);

    /**
     * Delivers AccountInfo, not the UserAccount that the sign-in calls give.
     */
    Object authorizeUser(String token, Continuation<? super Result<AccountInfo, ? extends Exception>> completion);

    /**
     * Sends a File and gets back a list of BlacklistNumber entries in the Result.
     */
    Object uploadBlacklist(String token, File file, Continuation<? super Result<? extends List<BlacklistNumber>, ? extends Exception>> completion);

    /**
     * A bare Boolean: a failure can only show as false, with no Exception to inspect.
     */
    Object checkConnection(Continuation<? super Boolean> completion);

    Object registerAnonymous(String deviceUuid, Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    Object loginFacebook(String deviceUuid, String token, Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    /**
     * Device UUID, user name and password are all Strings, so swapped arguments still type-check.
     */
    Object login(String deviceUuid, String username, String password,
        Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    /**
     * subjectId is an int code and zipFile is sent along with the report. Success carries Unit.
     */
    Object sendLogFeedback(String token, String userAgent, int subjectId, String email,
        String message, File zipFile, Continuation<? super Result<Unit, ? extends Exception>> completion);

    Object signUp(String deviceUuid, String username, String password,
        Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    /**
     * number, numberHash and type are adjacent Strings, so a swap between them still compiles.
     */
    Object reportNumber(String token, Feedback feedback, String number, String numberHash,
        String type, Continuation<? super Result<Unit, ? extends Exception>> completion);

    /**
     * isUserRequest and includeFeedbacks are adjacent booleans, so argument order matters and
     * mix-ups still type-check.
     */
    Object lookupNumber(String token, FormattedNumber formattedNumber, boolean isUserRequest, boolean includeFeedbacks,
        Continuation<? super Result<NumberLookupResult, ? extends Exception>> completion);

    Object getNumbersTotal(String token, Continuation<? super Result<Integer, ? extends Exception>> completion);

    /**
     * Returns a UserAccount on success, like registerSocial, loginFacebook and signUp.
     */
    Object loginGoogle(String deviceUuid, String token, Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    /**
     * Takes only the refresh token, with no device or user id, and delivers RefreshedTokens.
     */
    Object refreshTokens(String refreshToken, Continuation<? super Result<RefreshedTokens, ? extends Exception>> completion);

    Object registerDevice(String deviceType, String name, Continuation<? super Result<DeviceInfo, ? extends Exception>> completion);

    /**
     * deviceUuid and userUuid are both Strings, so passing them swapped still type-checks.
     */
    Object loginAnonymous(String deviceUuid, String userUuid, Continuation<? super Result<UserAccount, ? extends Exception>> completion);
}
