/*
 * Loads interstitial and banner ads. Debug builds swap in fixed test unit ids; other builds read
 * the ad unit id from a string resource.
 */
package cz.gartelix.core.aPresentation.helpers

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import config.BuildType

class AdMobHelper(private val buildType: BuildType) {
    companion object {
        /**
         * Google's public sample ad unit ids, used only when buildType.isDebug() is true.
         */
        private const val TEST_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"
        private const val TEST_BANNER_ID = "ca-app-pub-3940256099942544/6300978111"

        /**
         * Static, so it runs once per app rather than per helper; the completion callback does
         * nothing.
         */
        fun initialize(context: Context) =
            MobileAds.initialize(context, this::onMobileAdsInitialized)

        private fun onMobileAdsInitialized(initializationStatus: InitializationStatus) {
        }
    }

    /**
     * onAdLoaded receives the ad on success and null on failure, through InterstitialCallback.
     */
    fun loadInterstitialAd(
        context: Context,
        @StringRes adUnitId: Int,
        onAdLoaded: (InterstitialAd?) -> Unit
    ) {
        val id = if (buildType.isDebug()) {
            TEST_INTERSTITIAL_ID
        } else {
            context.getString(adUnitId)
        }
        InterstitialAd.load(
            context, id,
            AdRequest.Builder().build(), InterstitialCallback(onAdLoaded)
        )
    }

    /**
     * Starts loading as soon as the view is created. The caller must add the returned AdView to a
     * layout.
     */
    fun createBannerAd(
        context: Context,
        @StringRes bannerId: Int
    ) = AdView(context).also { adView ->
        adView.adSize = AdSize.BANNER
        // A generated id lets the banner be placed in layouts that refer to views by id.
        adView.id = View.generateViewId()
        adView.adUnitId = if (buildType.isDebug()) TEST_BANNER_ID else
            context.getString(bannerId)
        adView.loadAd(AdRequest.Builder().build())
    }
}
