package app.repository;

import cz.gartelix.core.cData.models.SignInOption;

import app.blocking.BlockSetting;
import app.blocking.BlockingOptions;
import app.model.Subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Stored user preferences and account state. */
public interface PreferencesStore {
    /**
     * Getters suspend through the Continuation parameter, and most setters return void
     * immediately.
     */
    Object isCallScreeningEnabled(Continuation<? super Boolean> completion);

    Object getBlockedCount(Continuation<? super Integer> completion);

    Object getSubscription(Continuation<? super Subscription> completion);

    Object getCountryCode(Continuation<? super String> completion);

    Object getSignInOption(Continuation<? super SignInOption> completion);

    Object getUserId(Continuation<? super String> completion);

    Object getInstallTime(Continuation<? super Long> completion);

    Object getLastSyncTime(Continuation<? super Long> completion);

    Object isBlockingEnabled(Continuation<? super Boolean> completion);

    /**
     * Delivers a BlockingOptions value; getPremiumStatus below delivers a BlockSetting.
     */
    Object getAuthState(Continuation<? super BlockingOptions> completion);

    Object isTutorialShown(Continuation<? super Boolean> completion);

    Object getPremiumStatus(Continuation<? super BlockSetting> completion);

    Object getAppVersionCode(Continuation<? super Integer> completion);

    Object getDeviceToken(Continuation<? super String> completion);

    Object getEmail(Continuation<? super String> completion);

    Object getSimSlot(Continuation<? super Integer> completion);

    Object getSessionToken(Continuation<? super String> completion);

    /**
     * The user id stored by setCountryCode, which an anonymous sign-in sends.
     */
    Object getAnonymousId(Continuation<? super String> completion);

    /**
     * This is the only setter that suspends, so it has to be called from a coroutine.
     */
    Object setBlockedCount(int count, Continuation<? super Unit> completion);

    /**
     * No matching getter exists in this interface, and the same holds for setLastBackupTime.
     */
    void setRetryCount(int count);

    void setCountryCode(String countryCode);

    void setSubscription(Subscription subscription);

    void setLastSyncTime(long lastSyncTime);

    void setCallScreeningEnabled(boolean enabled);

    void setSignInOption(SignInOption signInOption);

    void setSessionToken(String token);

    void setAppVersionCode(int code);

    void setDeviceToken(String token);

    void setEmail(String email);

    void setLastBackupTime(long lastBackupTime);

    void setSimSlot(int slot);
}
