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
     * Calls suspend through the Continuation, and most authenticated calls take the token as their
     * first argument. Failures arrive as the Exception side of Result.
     */
    Object signIn(String email, String password, String token, Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    Object resetPassword2(String email, String code, Continuation<? super Result<Unit, ? extends Exception>> completion);

    Object fetchAccountInfo(String token, Continuation<? super Result<AccountInfo, ? extends Exception>> completion);

    Object uploadBlacklist(String token, File file, Continuation<? super Result<? extends List<BlacklistNumber>, ? extends Exception>> completion);

    /**
     * Only a Boolean comes back, with no Result or exception detail.
     */
    Object checkConnection(Continuation<? super Boolean> completion);

    Object refreshToken(String token, Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    Object register(String email, String password, Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    /**
     * Token, email and name are all Strings, so swapped arguments still type-check.
     */
    Object signInWithToken(String token, String email, String name,
        Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    /**
     * reason is an int code and file is sent along with the report. Success carries Unit.
     */
    Object sendReport(String token, String number, int reason, String comment,
        String details, File file, Continuation<? super Result<Unit, ? extends Exception>> completion);

    Object signUp(String email, String password, String name,
        Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    Object sendFeedback(String token, Feedback feedback, String appVersion, String osVersion,
        String deviceInfo, Continuation<? super Result<Unit, ? extends Exception>> completion);

    /**
     * online and refresh are adjacent booleans, so argument order matters and mix-ups still
     * type-check.
     */
    Object lookupNumber(String token, FormattedNumber formattedNumber, boolean online, boolean refresh,
        Continuation<? super Result<NumberLookupResult, ? extends Exception>> completion);

    Object getReportCount(String token, Continuation<? super Result<Integer, ? extends Exception>> completion);

    /**
     * Returns a UserAccount on success, like signIn, register and signUp.
     */
    Object verifyCode(String email, String code, Continuation<? super Result<UserAccount, ? extends Exception>> completion);

    Object fetchProfile(String token, Continuation<? super Result<RefreshedTokens, ? extends Exception>> completion);

    Object fetchDeviceInfo(String token, String deviceId, Continuation<? super Result<DeviceInfo, ? extends Exception>> completion);

    Object changeEmail(String token, String email, Continuation<? super Result<UserAccount, ? extends Exception>> completion);
}
