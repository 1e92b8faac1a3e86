/*
 * Implements the PreferencesStore contract on top of two lazily built stores. A plain
 * DefaultPreferences holds settings, review state, counters, the sign-in choice and the blocking
 * switches. A SecuredPreferences holds the tokens, the identifiers, the app open count and the
 * subscription. Most methods read or write a single key. getBlockingOptions instead gathers six
 * switches into one BlockingOptions. Keys come either from the companion constants or from string
 * resources. Object values are stored through the shared Gson instance.
 */
package cz.gartelix.core.dFramework.preferences

import android.app.Application
import app.blocking.BlockSetting
import app.blocking.BlockingOptions
import com.google.gson.Gson
import cz.gartelix.core.R
import cz.gartelix.core.cData.models.SignInOption
import cz.gartelix.core.dFramework.preferences.types.DefaultPreferences
import cz.gartelix.core.dFramework.preferences.types.SecuredPreferences
import app.model.Subscription
import app.repository.PreferencesStore

internal class PreferencesImpl(
    app: Application,
    private val gson: Gson,
) : PreferencesStore {
    /**
     * These nine keys are looked up in string resources once, when the object is built, unlike the
     * fixed companion keys. Changing one of those resource strings changes which stored entry is
     * read.
     */
    private val blockHiddenNumbersKey = app.getString(R.string.J)
    private val blockSuspiciousNumbersKey = app.getString(R.string.N)
    private val doNotDisturbActionKey = app.getString(R.string.Q)
    private val blockScamKey = app.getString(R.string.K)
    private val blockSpamKey = app.getString(R.string.L)
    private val blockTelemarketingKey = app.getString(R.string.O)
    private val blockCompanyKey = app.getString(R.string.I)
    private val blockTrustworthyKey = app.getString(R.string.P)
    private val blockSuspiciousKey = app.getString(R.string.M)

    /**
     * Neither store is created until first use, and both receive the same Gson instance for object
     * serialization.
     */
    private val plainPreferences by lazy { DefaultPreferences(app, gson) }
    private val securedPreferences by lazy { SecuredPreferences(app, gson) }

    /**
     * When no own-number object is stored, this returns a BlockSetting with both flags false, both
     * numbers -1 and an empty string.
     */
    override suspend fun getOwnNumber(): BlockSetting =
        plainPreferences.getObject(KEY_OWN_NUMBER, BlockSetting::class.java)
            ?: BlockSetting(false, false, -1, -1L, "")

    override fun setReviewCounter(count: Int) {
        plainPreferences.putInt(KEY_REVIEW_COUNTER, count)
    }

    override suspend fun getReviewCounter(): Int = plainPreferences.getInt(KEY_REVIEW_COUNTER)

    override suspend fun getNumbersTotal(): Int = plainPreferences.getInt(KEY_NUMBERS_TOTAL)

    override suspend fun getNumbersTotalSyncTime(): Long = plainPreferences.getLong(KEY_NUMBERS_TOTAL_SYNC_TIME)

    override fun setAppOpenCount(count: Int) =
        securedPreferences.putInt(KEY_APP_OPEN_COUNT, count)

    override suspend fun getAppOpenCount(): Int =
        securedPreferences.getInt(KEY_APP_OPEN_COUNT)

    override suspend fun setNumbersTotal(count: Int) =
        plainPreferences.putInt(KEY_NUMBERS_TOTAL, count)

    override suspend fun getUserUuid(): String? =
        securedPreferences.getString(KEY_USER_UUID)

    override fun setUserUuid(userUuid: String) =
        securedPreferences.putString(KEY_USER_UUID, userUuid)

    /**
     * This reads KEY_USER_UUID, the same entry as getUserUuid, so it returns whatever setUserUuid
     * last wrote.
     */
    override suspend fun getAnonymousId(): String? =
        securedPreferences.getString(KEY_USER_UUID)

    /**
     * When no value is stored, this returns the string "0".
     */
    override suspend fun getDoNotDisturbAction(): String? =
        plainPreferences.getString(doNotDisturbActionKey, "0")

    override fun setDeviceUuid(deviceUuid: String) =
        securedPreferences.putString(KEY_DEVICE_UUID, deviceUuid)

    override fun setRefreshToken(refreshToken: String) =
        securedPreferences.putString(KEY_REFRESH_TOKEN, refreshToken)

    override suspend fun getAccessToken(): String? = securedPreferences.getString(KEY_ACCESS_TOKEN)

    override suspend fun getRefreshToken(): String? = securedPreferences.getString(KEY_REFRESH_TOKEN)

    override suspend fun getDeviceUuid(): String? = securedPreferences.getString(KEY_DEVICE_UUID)

    override fun setAccessToken(accessToken: String) =
        securedPreferences.putString(KEY_ACCESS_TOKEN, accessToken)

    /**
     * The option is stored as its integer code. Reading passes that code through
     * SignInOption.fromCode, so setSignInOption followed by this call returns whatever fromCode
     * maps option.code to.
     */
    override suspend fun getSignInOption(): SignInOption =
        SignInOption.fromCode(plainPreferences.getInt(KEY_SIGN_IN_OPTION))

    override fun setSignInOption(option: SignInOption) =
        plainPreferences.putInt(KEY_SIGN_IN_OPTION, option.code)

    override fun setNumbersTotalSyncTime(value: Long) =
        plainPreferences.putLong(KEY_NUMBERS_TOTAL_SYNC_TIME, value)

    override suspend fun getReviewTime(): Long =
        plainPreferences.getLong(KEY_REVIEW_TIME)

    override fun setReviewTime(value: Long) =
        plainPreferences.putLong(KEY_REVIEW_TIME, value)

    /**
     * This returns true when nothing has been stored, so the feature stays on until
     * setReviewFeatureEnabled(false) is called.
     */
    override suspend fun isReviewFeatureEnabled(): Boolean =
        plainPreferences.getBoolean(KEY_REVIEW_FEATURE, true)

    override fun setReviewFeatureEnabled(enabled: Boolean) =
        plainPreferences.putBoolean(KEY_REVIEW_FEATURE, enabled)

    override suspend fun isBlockSuspiciousNumbersEnabled(): Boolean =
        plainPreferences.getBoolean(blockSuspiciousNumbersKey)

    override suspend fun isBlockHiddenNumbersEnabled(): Boolean =
        plainPreferences.getBoolean(blockHiddenNumbersKey)

    override fun setSubscription(subscription: Subscription) =
        securedPreferences.putObject(KEY_APP_SUBSCRIPTION, subscription)

    /**
     * When no subscription is stored, this returns Subscription(-1L, -1, false) instead of null.
     */
    override suspend fun getSubscription(): Subscription =
        securedPreferences.getObject(
            KEY_APP_SUBSCRIPTION,
            Subscription::class.java
        ) ?: Subscription(-1L, -1, false)

    /**
     * The six flags are passed to BlockingOptions by position. This order must match the
     * constructor's parameter order, or the switches would land in the wrong fields.
     */
    override suspend fun getBlockingOptions(): BlockingOptions {
        val scam = plainPreferences.getBoolean(blockScamKey)
        val spam = plainPreferences.getBoolean(blockSpamKey)
        val telemarketing = plainPreferences.getBoolean(blockTelemarketingKey)
        val company = plainPreferences.getBoolean(blockCompanyKey)
        val trustworthy = plainPreferences.getBoolean(blockTrustworthyKey)
        val suspicious = plainPreferences.getBoolean(blockSuspiciousKey)

        return BlockingOptions(scam, spam, telemarketing, company, trustworthy, suspicious)
    }

    /**
     * Only the plain store receives the XML defaults. The blocking switches and other plain-store
     * reads can see them, but the secured store cannot.
     */
    override fun setDefaultValues(xmlRes: Int) {
        plainPreferences.setDefaultValues(xmlRes)
    }

    /**
     * These strings are the names under which values are already stored. Renaming one makes its
     * getter miss the existing entry and fall back to its default.
     */
    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_DEVICE_UUID = "device_uuid"
        /**
         * The stored name differs from the constant's name. The string value is what matters on
         * disk.
         */
        private const val KEY_NUMBERS_TOTAL_SYNC_TIME = "database_content_sync"
        private const val KEY_REVIEW_TIME = "review_timestamp"
        private const val KEY_USER_UUID = "user_uuid"
        private const val KEY_REVIEW_FEATURE = "review_feature"
        private const val KEY_REVIEW_COUNTER = "review_counter"
        private const val KEY_SIGN_IN_OPTION = "sign_in_option"
        private const val KEY_NUMBERS_TOTAL = "database_content"
        private const val KEY_APP_SUBSCRIPTION = "subscription"
        private const val KEY_APP_OPEN_COUNT = "app_open_count"
        private const val KEY_OWN_NUMBER = "own_number"
    }
}
