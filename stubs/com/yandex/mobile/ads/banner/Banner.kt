// Stand-in for the Yandex Mobile Ads SDK's banner (see common/Common.kt).
package com.yandex.mobile.ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.deliverAd
import com.yandex.mobile.ads.common.placeholderView

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class BannerAdSize private constructor(val widthDp: Int) {
    companion object {
        fun stickySize(context: Context, widthDp: Int) = BannerAdSize(widthDp)
    }
}

class BannerAdView(context: Context) : FrameLayout(context) {
    private var adUnitId = ""
    private var listener: BannerAdEventListener? = null

    fun setAdUnitId(adUnitId: String) { this.adUnitId = adUnitId }
    /**
     * The size is ignored here. In the SDK, a banner takes its size from this call before it
     * loads.
     */
    fun setAdSize(size: BannerAdSize) {}
    fun setBannerAdEventListener(listener: BannerAdEventListener) { this.listener = listener }

    fun loadAd(request: AdRequest) = deliverAd(adUnitId, {
        removeAllViews()
        addView(placeholderView(context, "Banner ad"))
        listener?.onAdLoaded()
    }, { listener?.onAdFailedToLoad(it) })
}
