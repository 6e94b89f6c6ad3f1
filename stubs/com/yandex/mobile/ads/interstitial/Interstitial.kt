// Stand-in for the Yandex Mobile Ads SDK's interstitial (see common/Common.kt): show() opens a plain
// dismissable screen and reports shown, then dismissed.
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.deliverAd
import com.yandex.mobile.ads.common.placeholderView

interface InterstitialAdEventListener {
    fun onAdClicked()
    fun onAdDismissed()
    fun onAdFailedToShow(error: AdError)
    fun onAdImpression(data: ImpressionData?)
    fun onAdShown()
}

interface InterstitialAdLoadListener {
    fun onAdLoaded(ad: InterstitialAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class InterstitialAd internal constructor() {
    private var listener: InterstitialAdEventListener? = null

    fun setAdEventListener(listener: InterstitialAdEventListener?) { this.listener = listener }

    /**
     * Here show() opens a plain full-screen dialog and reports only shown and dismissed. A tap
     * closes it, where the SDK would report a click and an impression.
     */
    fun show(activity: Activity) {
        val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        dialog.setContentView(placeholderView(activity, "Interstitial ad").apply { setOnClickListener { dialog.dismiss() } })
        dialog.setOnDismissListener { listener?.onAdDismissed() }
        dialog.show()
        listener?.onAdShown()
    }
}

class InterstitialAdLoader(private val context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) { this.listener = listener }

    fun loadAd(configuration: AdRequestConfiguration) =
        deliverAd(configuration.adUnitId, { listener?.onAdLoaded(InterstitialAd()) }, { listener?.onAdFailedToLoad(it) })
}
