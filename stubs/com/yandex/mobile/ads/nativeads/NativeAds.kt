// Stand-in for the Yandex Mobile Ads SDK's native ads (see common/Common.kt).
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.deliverAd

/**
 * Here a native ad holds only its unit id, without the SDK's assets or view binding.
 */
class NativeAd internal constructor(val adUnitId: String)

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}

class NativeAdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = NativeAdRequestConfiguration(adUnitId)
    }
}

class NativeAdLoader(private val context: Context) {
    private var listener: NativeAdLoadListener? = null

    fun setNativeAdLoadListener(listener: NativeAdLoadListener?) { this.listener = listener }

    fun loadAd(configuration: NativeAdRequestConfiguration) = deliverAd(
        configuration.adUnitId,
        { listener?.onAdLoaded(NativeAd(configuration.adUnitId)) },
        { listener?.onAdFailedToLoad(it) })
}
