/*
 * A view model that runs Google Play Billing for a purchase screen: it connects a BillingClient,
 * loads and caches the product details, starts the purchase flow and turns each outcome into a
 * PurchaseState. startConnection has to come first, because it stores the SkuDetailsParams that
 * loadDetails queries with and whose sku type onPurchasesUpdated uses to choose between consuming
 * and acknowledging. Once the client is connected, subscriptionChanged is posted. For a
 * subscription, the acknowledged purchase is matched against the cached details to build a
 * Subscription. That Subscription is applied, and the remaining days are counted, before success
 * is posted.
 */
package cz.gartelix.core.aPresentation.ui.purchases

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import cz.gartelix.core.Failure as Error
import cz.gartelix.core.Success
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.ui.BaseVM
import cz.gartelix.core.dFramework.database.models.LogType
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.Subscription
import app.result.Success as Loaded
import timber.log.Timber
import app.callblock.domain.CancelSubscriptionUseCase
import app.callblock.domain.CountProvider
import app.callblock.domain.SettingsApplier

/**
 * The class is its own purchases listener and connection listener, so every billing callback ends
 * in onPurchasesUpdated, onBillingSetupFinished or onBillingServiceDisconnected.
 */
class PurchaseVM(
    app: Application,
    private val subscriptionPurchased: SettingsApplier,
    private val subscriptionRemainingDays: CountProvider,
    private val cancelSubscription: CancelSubscriptionUseCase,
) : BaseVM(), PurchasesUpdatedListener, BillingClientStateListener {

    sealed class PurchaseState {
        data class InApp(val purchase: Purchase) : PurchaseState()

        data class Subscription(val purchase: Purchase, val remainingDays: Int) : PurchaseState()
        /**
         * reason holds one of the REASON_ constants, which tells the observer which step failed.
         */
        data class Failure(val reason: Int) : PurchaseState()
    }

    sealed class LocalSubscriptionState {
        object NotActive : LocalSubscriptionState()
        object Failure : LocalSubscriptionState()
    }

    sealed class RemoteSubscriptionState {
        object Active : RemoteSubscriptionState()
        object NotActive : RemoteSubscriptionState()
        object Failure : RemoteSubscriptionState()
    }

    /**
     * The codes 0 to 7 are distinct and follow the purchase path: result handling (0 to 2), then
     * consuming or applying (3 to 6), then acknowledging (7).
     */
    private companion object {
        private const val REASON_PURCHASE_NOT_IN_APP_SUBSCRIPTION = 0
        private const val REASON_PURCHASE_EMPTY = 1
        private const val REASON_PURCHASE_UNKNOWN_ERROR = 2

        private const val REASON_INAPP_NOT_CONSUMED = 3
        private const val REASON_SUBSCRIPTION_REMAINING_DAYS_UNDEFINED = 4
        private const val REASON_SUBSCRIPTION_NOT_PARSABLE = 5
        private const val REASON_SUBSCRIPTION_OBJECT_NOT_PARSABLE = 6

        private const val REASON_PURCHASE_LAUNCH_FLOW_ERROR = 7
    }

    /**
     * Pending purchases are enabled, so onPurchasesUpdated can receive purchases that are not yet
     * PURCHASED; it skips them.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(app)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * This carries no data. It is posted each time the client is ready, whether it was already
     * connected or setup has just succeeded.
     */
    private val subscriptionChanged = MutableLiveData<Unit>()
    val subscriptionChangedLive: LiveData<Unit> = subscriptionChanged

    private val skuDetailsState = MutableLiveData<WorkState<List<SkuDetails>>>()
    val skuDetailsStateLive: LiveData<WorkState<List<SkuDetails>>> = skuDetailsState

    private val purchaseState = MutableLiveData<PurchaseState>()
    val purchaseStateLive: LiveData<PurchaseState> = purchaseState

    private val localSubscriptionState = MutableLiveData<LocalSubscriptionState>()
    private val localSubscriptionStateLive: LiveData<LocalSubscriptionState> =
        localSubscriptionState

    private val remoteSubscriptionState = MutableLiveData<RemoteSubscriptionState>()
    private val remoteSubscriptionStateLive: LiveData<RemoteSubscriptionState> =
        remoteSubscriptionState

    /**
     * skuDetailsParams stays null until startConnection runs. skuDetailsList caches the first
     * successful query, so later loadDetails calls reuse it without querying again.
     */
    private var skuDetailsParams: SkuDetailsParams? = null
    private var skuDetailsList: List<SkuDetails>? = null

    /**
     * The state always goes to Loading first. It then gets the cached list, or a fresh query
     * result, or a Failure. If no params have been stored yet, nothing is queried and the state
     * stays Loading.
     */
    fun loadDetails() {
        launch {
            skuDetailsState.postValue(Loading)
            skuDetailsList?.let {
                skuDetailsState.postValue(Loaded(it))
            } ?: run {
                skuDetailsParams?.let {
                    billingClient.querySkuDetailsAsync(it) { result, list ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                            // The list is sorted by price, cheapest first. For example, 49_000_000
                            // micros comes before 99_000_000 micros. buildValidity later searches
                            // this cached list.
                            val sortedList = list.sortedBy { sku -> sku.priceAmountMicros }
                            skuDetailsList = sortedList
                            skuDetailsState.postValue(Loaded(sortedList))
                        } else {
                            Timber.e(Exception(result.debugMessage))
                            skuDetailsState.postValue(Failure)
                        }
                    }
                }
            }
        }
    }

    fun formatPrice(skuDetails: SkuDetails, singleLine: Boolean): String {
        // Play gives prices in micros, so 129_990_000 micros becomes 129.99. The value is a Float,
        // and the default-locale NumberFormat then formats it.
        val price = skuDetails.priceAmountMicros.toFloat() / 1_000_000f

        val priceFormatter = NumberFormat.getInstance()

        val priceString = priceFormatter.format(price)

        val currency = skuDetails.priceCurrencyCode
        // With EUR in a locale that uses a dot, singleLine gives "129.99 EUR", and otherwise "EUR"
        // and "129.99" on two lines.
        return if (singleLine) {
            "$priceString $currency"
        } else {
            "$currency\n$priceString"
        }
    }

    fun launchBillingFlow(activity: Activity, skuDetail: SkuDetails) {
        launch {
            val billingFlowParams: BillingFlowParams =
                BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build()
            // The flow opens UI from the activity, so it is launched on the main dispatcher. Its
            // result is ignored here because the outcome arrives through onPurchasesUpdated.
            withContext(Dispatchers.Main) {
                billingClient.launchBillingFlow(activity, billingFlowParams)
            }
        }
    }

    fun startConnection(params: SkuDetailsParams) {
        launch {
            // The params are stored before connecting so that loadDetails and onPurchasesUpdated
            // can read them once setup finishes.
            this@PurchaseVM.skuDetailsParams = params

            // A client that is already connected gets no new setup callback, so the ready signal
            // is posted directly.
            if (billingClient.isReady) {
                subscriptionChanged.postValue(Unit)
            } else {
                billingClient.startConnection(this@PurchaseVM)
            }
        }
    }

    /**
     * The message is written under LogType.PURCHASE inside a coroutine.
     */
    fun logPurchaseMessage(message: String) {
        launch {
            logEvent(LogType.PURCHASE, message)
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        launch {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Only the first purchase in the PURCHASED state is handled. Pending purchases are
                // never processed here.
                val purchase =
                    purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (purchase != null) {
                    // The purchase type comes from the stored params, not from the purchase
                    // itself. If the params are null, the else branch reports reason 0.
                    when (skuDetailsParams?.skuType) {
                        BillingClient.SkuType.INAPP -> {
                            consumePurchase(purchase)
                        }

                        BillingClient.SkuType.SUBS -> {
                            acknowledgePurchase(purchase)
                        }

                        else -> {
                            Timber.d("Purchase is not inapp or subscription.")
                            purchaseState.postValue(PurchaseState.Failure(
                                REASON_PURCHASE_NOT_IN_APP_SUBSCRIPTION
                            ))
                        }
                    }
                } else {
                    Timber.d("Purchases are empty or not purchased.")
                    purchaseState.postValue(PurchaseState.Failure(
                        REASON_PURCHASE_EMPTY
                    ))
                }
            } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                // Any result that is neither OK nor USER_CANCELED is reported as reason 2. A
                // cancelled flow posts nothing, so the screen keeps its last state.
                Timber.d(billingResult.debugMessage)
                purchaseState.postValue(PurchaseState.Failure(
                    REASON_PURCHASE_UNKNOWN_ERROR
                ))
            }
        }
    }

    /**
     * The purchase is consumed by its token. OK posts InApp, and any other code posts reason 3.
     */
    private fun consumePurchase(purchase: Purchase) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.consumeAsync(params) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // This callback sets value directly instead of posting it, unlike the other
                // branches.
                purchaseState.value = PurchaseState.InApp(purchase)
            } else {
                Timber.d(billingResult.debugMessage)
                purchaseState.value = PurchaseState.Failure(REASON_INAPP_NOT_CONSUMED)
            }
        }
    }

    /**
     * The purchase is acknowledged by its token. Each later step that fails posts its own reason:
     * 7 if the acknowledgement fails, 6 if no Subscription can be built, 5 if applying it fails,
     * and 4 if the day count fails.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
            launch {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // This needs skuDetailsList to be loaded. Without it, buildValidity returns
                    // null and the purchase ends as reason 6.
                    val subscription = buildValidity(purchase)

                    if (subscription == null) {
                        Timber.d("Parse subscription purchased failed: $this")
                        purchaseState.postValue(PurchaseState.Failure(
                            REASON_SUBSCRIPTION_OBJECT_NOT_PARSABLE
                        ))
                    } else {
                        when (val subscriptionPurchasedResult =
                            subscriptionPurchased.apply(subscription)) {
                            is Success -> {
                                // The days are counted only after the subscription is applied, so
                                // the count includes the new purchase.
                                when (val remainingDaysResult = subscriptionRemainingDays.count()) {
                                    is Success -> {
                                        purchaseState.postValue(
                                            PurchaseState.Subscription(
                                                purchase,
                                                remainingDaysResult.value
                                            ))
                                    }
                                    is Error -> {
                                        Timber.d("Remaining days failed: ${remainingDaysResult.exception}")
                                        purchaseState.postValue(PurchaseState.Failure(
                                            REASON_SUBSCRIPTION_REMAINING_DAYS_UNDEFINED
                                        ))
                                    }
                                }
                            }

                            is Error -> {
                                Timber.d("Subscription purchased failed: ${subscriptionPurchasedResult.exception}")
                                purchaseState.postValue(PurchaseState.Failure(
                                    REASON_SUBSCRIPTION_NOT_PARSABLE
                                ))
                            }
                        }
                    }
                } else {
                    Timber.d(result.debugMessage)
                    purchaseState.postValue(PurchaseState.Failure(
                        REASON_PURCHASE_LAUNCH_FLOW_ERROR
                    ))
                }
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        launch {
            // The same signal is used here as for a client that was already connected.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                subscriptionChanged.postValue(Unit)
            } else {
                Timber.e(Exception(billingResult.debugMessage))
                // No billing (e.g. no Play Store): nothing can be offered, which the screen shows.
                skuDetailsState.postValue(Failure)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // The client reconnects right away on every disconnect. A successful reconnect posts
        // subscriptionChanged again through onBillingSetupFinished.
        billingClient.startConnection(this)
    }

    // Period is an ISO 8601 string such as "P1M" or "P1Y"; only months and years are supported.
    private fun buildValidity(purchase: Purchase) = try {
        // The result is null when no list is cached yet, or when no cached detail has a sku that
        // appears among the purchase's skus.
        skuDetailsList?.let {
            val details = it.firstOrNull { details -> purchase.skus.contains(details.sku) }

            details?.let { skuDetails ->
                val start = purchase.purchaseTime
                val isAutoRenewing = purchase.isAutoRenewing

                val period = skuDetails.subscriptionPeriod
                // Only one digit is read as the count. "P1M" gives 1 and 'M', "P3M" gives 3 and
                // 'M'. "P12M" leaves '2' at index 2, which throws and ends as null.
                val length = Character.getNumericValue(period[1])

                val multiplier = when (period[2]) {
                    'Y' -> 365
                    'M' -> 30
                    else -> throw Exception("Unknown subscription period.")
                }

                // For example, "P1M" gives 1 × 30 = 30 days, "P3M" gives 90 days and "P1Y" gives
                // 365 days.
                val days = length * multiplier

                // The start is the purchase time in epoch milliseconds, and it is passed on
                // together with the day count and the auto-renew flag.
                Subscription(start, days, isAutoRenewing)
            }
        }
    } catch (e: Exception) {
        // Any exception is swallowed into null, including a period string that is too short to
        // index. That includes an unknown unit such as 'W'. acknowledgePurchase reports the null
        // as reason 6.
        Timber.d("Cannot parse subscription validity.")
        null
    }
}
