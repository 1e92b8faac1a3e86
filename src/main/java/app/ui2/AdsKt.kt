package app.ui2

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

import timber.log.Timber

/**
 * Sets a callback so onAdClosed runs after dismissal or a failed show; a null ad calls it at once.
 */
fun InterstitialAd?.showAdOrFallback(onAdClosed: () -> Unit) {
    this?.apply {
        this.setFullScreenContentCallback(object : FullScreenContentCallback() {
            /** Called when the ad failed to show full screen content.  */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Timber.tag("InterstitialAd").d("onAdFailedToShowFullScreenContent(): $adError")
                onAdClosed()
            }

            /** Called when ad showed the full screen content.  */
            override fun onAdShowedFullScreenContent() {
                Timber.tag("InterstitialAd").d("onAdShowedFullScreenContent()")
            }

            /** Called when ad dismissed full screen content.  */
            override fun onAdDismissedFullScreenContent() {
                Timber.tag("InterstitialAd").d("onAdDismissedFullScreenContent()")
                onAdClosed()
            }
        })
    }.also {
        // also runs on both branches, so this check gives a null ad the fallback path.
        if (this == null) {
            Timber.e("InterstitialAd: ad is null, invoking fallback - onAdClosed()")
            onAdClosed()
        }
    }
}


/**
 * Callback is set before show so dismissal and failure events reach onAdClosed; a null ad invokes
 * it at once.
 */
fun InterstitialAd?.showAdWithCallback(activity: Activity, onAdClosed: (() -> Unit)?) {
    this?.apply {
        this.setFullScreenContentCallback(object : FullScreenContentCallback() {
            /** Called when the ad failed to show full screen content.  */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Timber.tag("InterstitialAd").d("onAdFailedToShowFullScreenContent(): $adError")
                // A failed show counts as closed, so the caller continues either way.
                onAdClosed?.invoke()
            }

            /** Called when ad showed the full screen content.  */
            override fun onAdShowedFullScreenContent() {
                Timber.tag("InterstitialAd").d("onAdShowedFullScreenContent()")
            }

            /** Called when ad dismissed full screen content.  */
            override fun onAdDismissedFullScreenContent() {
                Timber.tag("InterstitialAd").d("onAdDismissedFullScreenContent()")
                onAdClosed?.apply { invoke() }
            }
        })
        this.show(activity)
    }.also {
        if (this == null) {
            Timber.e("InterstitialAd: ad is null, invoking fallback - showIfLoaded()")
            onAdClosed?.invoke()
        }
    }


}
