/*
 * Sends both a loaded native ad and a DataRequest to one callback and returns the callback's
 * result for requests; a failed ad load is ignored.
 */
package app.ui

import app.dispatch.DataRequest
import app.dispatch.DataRequestHandler
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

class NativeAdListener(private val callback: (Any) -> Any?) :
    NativeAdLoadListener, DataRequestHandler {

    override fun onAdLoaded(nativeAd: NativeAd) {
        callback(nativeAd)
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {}

    override fun onRequest(request: DataRequest): Any? = callback(request)
}
