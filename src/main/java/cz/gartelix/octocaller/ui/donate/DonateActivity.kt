/*
 * Runs a donation screen that offers three in-app purchase tiers and an interstitial ad. In
 * onCreate it binds the layout and subscribes to three PurchaseVM streams, then starts an ad load
 * and finally connects billing with the three donation SKU ids. SKU detail results drive the
 * progress, error and tier views, and purchase results switch the screen to a thank-you view or
 * show a failure toast. The ad button is enabled in the ad-load callback and disabled again on
 * each click.
 */
package cz.gartelix.octocaller.ui.donate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.android.showToastRes
import app.result.Success
import app.ui.binding.ScrollDialogBinding
import app.ui2.showAdOrFallback
import app.android.observeData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.ads.interstitial.InterstitialAd
import cz.gartelix.core.aPresentation.Failure
import cz.gartelix.core.aPresentation.Loading
import cz.gartelix.core.aPresentation.WorkState
import cz.gartelix.core.aPresentation.helpers.AdMobHelper
import cz.gartelix.core.aPresentation.ui.purchases.PurchaseVM
import cz.gartelix.octocaller.R
import cz.gartelix.octocaller.ui.BaseActivityOcto
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@Suppress("TooManyFunctions")
class DonateActivity : BaseActivityOcto<ScrollDialogBinding>(R.string.donate_title) {

	private val purchaseVM by viewModel<PurchaseVM>()
	private val adMobHelper by inject<AdMobHelper>()

	private var interstitialAd: InterstitialAd? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		this.setViewBinding(ScrollDialogBinding.inflate(this.layoutInflater))

		// A subscription change reloads the SKU details, which arrive again through
		// skuDetailsStateLive and re-run handleSkuState.
		observeData(this.purchaseVM.subscriptionChangedLive) { this.purchaseVM.loadDetails() }
		observeData(this.purchaseVM.purchaseStateLive) { this.observePurchaseState(it) }
		observeData(this.purchaseVM.skuDetailsStateLive) { this.handleSkuState(it) }

		this.logEvent("donate_opened")

		this.loadInterstitialAd()
		this.applyToViews {
			this.actionButton.setOnClickListener {
				// Disabling blocks repeated taps until the next ad-load callback enables the
				// button again.
				it.isEnabled = false
				this@DonateActivity.logEvent("donate_show_ad")
				this@DonateActivity.purchaseVM.logPurchaseMessage("Show donation ad")

				this@DonateActivity.interstitialAd?.show(this@DonateActivity)
			}
			this.animationView.playAnimation()
		}

		// Called after every observer is registered, so the first loading and result states reach
		// their handlers.
		this.purchaseVM.startConnection(DonationParams)
	}

	private fun loadInterstitialAd() {
		// Clears the old ad first, so a tap before the new load completes shows nothing.
		this.interstitialAd = null
		this.adMobHelper.loadInterstitialAd(this, R.string.admob_donation_id) {
			this.viewBinding.actionButton.isEnabled = true
			this.interstitialAd = it
			// The lambda passed to showAdOrFallback calls this method again, which starts loading
			// a fresh ad.
			this.interstitialAd?.showAdOrFallback { this.loadInterstitialAd() }
		}
	}

	private fun observePurchaseState(state: PurchaseVM.PurchaseState) {
		if (state is PurchaseVM.PurchaseState.InApp) {
			val iapPurchase = state.purchase

			// Only the first SKU of the purchase is checked. The three known ids log the same
			// event with different messages. An unknown id only logs a warning, but the views
			// below still switch to the success state.
			when (iapPurchase.skus.firstOrNull()) {
				"donation_low_tier" -> {
					this.logEvent("donate_purchased")
					this.purchaseVM.logPurchaseMessage("Donated low tier")
				}
				"donation_mid_tier" -> {
					this.logEvent("donate_purchased")
					this.purchaseVM.logPurchaseMessage("Donated medium tier")
				}
				"donation_high_tier" -> {
					this.logEvent("donate_purchased")
					this.purchaseVM.logPurchaseMessage("Donated high tier")
				}

				else -> Timber.w("Unknown subscription period.")
			}

			this.applyToViews {
				this.donations.visibility = View.INVISIBLE
				this.successfulDonation.visibility = View.VISIBLE
			}
		} else if (state is PurchaseVM.PurchaseState.Failure) {
			showToastRes(R.string.error_failed_purchase)

			this.purchaseVM.logPurchaseMessage("Donation failed")
		}
	}

	private fun handleSkuState(state: WorkState<List<SkuDetails>>) {
		this.applyToViews {
			when (state) {
				is Loading -> {
					this.progress.visibility = View.VISIBLE
					this.donations.visibility = View.INVISIBLE
					this.error.visibility = View.GONE
				}
				is Success -> {
					this.progress.visibility = View.GONE

					// Exactly three details are required, and they map by list position to tiers 1
					// to 3. For example, a list of two shows the error view instead.
					if (state.value.size == 3) {
						this@DonateActivity.setupTierButton(this.donationTier1, state.value[0])
						this@DonateActivity.setupTierButton(this.donationTier2, state.value[1])
						this@DonateActivity.setupTierButton(this.donationTier3, state.value[2])

						this.donations.visibility = View.VISIBLE
					} else {
						this.error.visibility = View.VISIBLE
					}
				}
				is Failure -> {
					this.progress.visibility = View.GONE
					this.error.visibility = View.VISIBLE
				}
			}
		}
	}

	private fun setupTierButton(view: TextView, details: SkuDetails) {
		view.text = this.purchaseVM.formatPrice(details, singleLine = false)
		view.setOnClickListener {
			this.logEvent("donate_clicked")
			this.purchaseVM.launchBillingFlow(this, details)
		}
	}

	private companion object {

		/**
		 * Built once for the class and passed to startConnection. The three ids match the cases in
		 * observePurchaseState.
		 */
		private val DonationParams = SkuDetailsParams.newBuilder()
			.setSkusList(listOf("donation_low_tier", "donation_mid_tier", "donation_high_tier"))
			.setType(BillingClient.SkuType.INAPP)
			.build()
	}
}
