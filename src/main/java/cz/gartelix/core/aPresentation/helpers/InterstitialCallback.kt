/*
 * Adapts an interstitial ad load to a single callback: the ad on success, null on failure.
 */
package cz.gartelix.core.aPresentation.helpers

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialCallback(private val onAdLoaded: (InterstitialAd?) -> Unit) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        onAdLoaded.invoke(null)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        onAdLoaded.invoke(interstitialAd)
    }
}
