package app.reader

import android.content.Context
import android.content.SharedPreferences

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

class InterstitialAdListener(val preferences:SharedPreferences, val context: Context):
    InterstitialAdEventListener, InterstitialAdLoadListener{
    override fun onAdClicked() {

    }
    /**
     * 1. Change the ad to null.
     * 2. Make a call to the pending callback, if any.
     * 3. Cancel the callback.
     * 4. Load a new ad if a specific period of time has passed since the previous ad was displayed.
     */
    override fun onAdDismissed() {
        // Cleared first so a dismissed ad is never shown a second time.
        InterstitialAdManager.ad = null
        InterstitialAdManager.pendingCallback?.run()
        // Reset after running so the deferred opening happens only once per ad.
        InterstitialAdManager.pendingCallback = null
        // loadAd only requests a new ad once more than 7 minutes have passed since onAdShown
        // stored the time.
        InterstitialAdManager.loadAd(context)
    }
    override fun onAdFailedToLoad(error: AdRequestError) {
        InterstitialAdManager.ad = null
    }
    override fun onAdFailedToShow(error: AdError) {

    }

    override fun onAdImpression(data: ImpressionData?) {

    }
    override fun onAdLoaded(ad: InterstitialAd) {
        InterstitialAdManager.ad = ad
        // Each loaded ad gets its own listener, so its show and dismiss events reach this class.
        ad.setAdEventListener(InterstitialAdListener(preferences, context))
    }
    override fun onAdShown() {
        // The time stored here drives the 7-minute gap in InterstitialAdManager.loadAd.
        preferences.edit().putLong(InterstitialAdManager.InterstitialShowTimeTag, System.currentTimeMillis()).apply()
    }
}
