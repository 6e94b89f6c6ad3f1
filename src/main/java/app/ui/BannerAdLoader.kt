/*
 * Creates a Yandex banner sized to the screen width and requests an ad with a theme that matches
 * night mode. It then attaches a BannerAdListener, which places the banner once it loads.
 */
package app.ui

import android.app.Activity
import android.content.res.Configuration
import android.view.ViewGroup
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdTheme

object BannerAdLoader {

    fun loadBannerAd(activity: Activity, adUnitId: String, container: ViewGroup) {
        val bannerView = BannerAdView(activity).apply {
            setAdUnitId(adUnitId)

            val screenWidthDp =
                activity.resources.configuration.screenWidthDp
            // screenWidthDp is already in dp, which is the unit stickySize takes for the width.
            setAdSize(BannerAdSize.stickySize(activity, screenWidthDp))

            // The mask keeps only the night bits, so any value other than night-yes, including
            // undefined, gets the light theme.
            val adTheme =
                if (activity.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) AdTheme.DARK
                else AdTheme.LIGHT

            val adRequest = AdRequest.Builder().setPreferredTheme(adTheme).build()
            loadAd(adRequest)
        }

        bannerView.setBannerAdEventListener(BannerAdListener(container, bannerView))
    }
}
