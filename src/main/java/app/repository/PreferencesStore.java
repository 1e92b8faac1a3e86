/*
 * Declares access to stored preferences and account state. Getters suspend and deliver their value
 * through the Continuation, while setters are plain void calls; setNumbersTotal is the only setter
 * that suspends. Values come back bare, with no Result wrapper, so there is no error channel.
 */
package app.repository;

import cz.gartelix.core.cData.models.SignInOption;

import app.blocking.BlockSetting;
import app.blocking.BlockingOptions;
import app.model.Subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Stored user preferences and account state. */
public interface PreferencesStore {
    Object isBlockSuspiciousNumbersEnabled(Continuation<? super Boolean> completion);

    Object getAppOpenCount(Continuation<? super Integer> completion);

    Object getSubscription(Continuation<? super Subscription> completion);

    Object getUserUuid(Continuation<? super String> completion);

    Object getSignInOption(Continuation<? super SignInOption> completion);

    Object getRefreshToken(Continuation<? super String> completion);

    /**
     * Pairs with setNumbersTotalSyncTime, which takes the same long.
     */
    Object getNumbersTotalSyncTime(Continuation<? super Long> completion);

    Object getReviewTime(Continuation<? super Long> completion);

    Object isBlockHiddenNumbersEnabled(Continuation<? super Boolean> completion);

    /**
     * Delivers a BlockingOptions value; getOwnNumber below delivers a BlockSetting.
     */
    Object getBlockingOptions(Continuation<? super BlockingOptions> completion);

    Object isReviewFeatureEnabled(Continuation<? super Boolean> completion);

    Object getOwnNumber(Continuation<? super BlockSetting> completion);

    Object getNumbersTotal(Continuation<? super Integer> completion);

    /**
     * The action comes as a String, not as one of the CallBlockAction values.
     */
    Object getDoNotDisturbAction(Continuation<? super String> completion);

    Object getAccessToken(Continuation<? super String> completion);

    Object getReviewCounter(Continuation<? super Integer> completion);

    Object getDeviceUuid(Continuation<? super String> completion);

    /**
     * The user id stored by setUserUuid, which an anonymous sign-in sends.
     */
    Object getAnonymousId(Continuation<? super String> completion);

    /**
     * Unlike every other setter here it suspends and reports completion as Unit through the
     * Continuation.
     */
    Object setNumbersTotal(int count, Continuation<? super Unit> completion);

    /**
     * No matching getter exists in this interface.
     */
    void setDefaultValues(int xmlRes);

    void setUserUuid(String userUuid);

    void setSubscription(Subscription subscription);

    void setNumbersTotalSyncTime(long time);

    void setReviewFeatureEnabled(boolean enabled);

    void setSignInOption(SignInOption signInOption);

    /**
     * Access and refresh tokens have separate setters that both take Strings, so swapping them
     * still compiles.
     */
    void setAccessToken(String accessToken);

    void setAppOpenCount(int count);

    void setDeviceUuid(String deviceUuid);

    void setRefreshToken(String refreshToken);

    /**
     * Review time and counter are set separately, so a caller updating both makes two calls.
     */
    void setReviewTime(long time);

    void setReviewCounter(int count);
}
