/*
 * Places the loaded banner into its container and makes the container visible. A load failure is
 * only logged, and click, leave, return and impression events do nothing.
 */
package app.ui

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class BannerAdListener(
    private val container: ViewGroup,
    private val bannerView: BannerAdView,
) : BannerAdEventListener {
    override fun onAdLoaded() {
        // Clearing the container first means a repeated load leaves one child instead of stacking
        // views.
        container.removeAllViews()
        container.addView(bannerView)
        container.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        Log.d("SWALLOW_YANDEX_AD_LOG", "onAdFailedToLoad banner: ${error.description}")
    }

    override fun onAdClicked() {}

    override fun onLeftApplication() {}

    override fun onReturnedToApplication() {}

    override fun onImpression(impressionData: ImpressionData?) {}
}
