/*
 * Keeps the single loaded interstitial ad and a deferred action shared with
 * InterstitialAdListener, and starts ad loads that are throttled by time. The listener sets ad on
 * load, clears it on failure or dismissal, stores the show time under InterstitialShowTimeTag, and
 * calls loadAd again after dismissal.
 */
package app.reader

import android.content.Context

import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

object InterstitialAdManager{

    var pendingCallback: Action? = null
    const val InterstitialShowTimeTag = "InterstitialShowTimeTag"

    var ad: InterstitialAd? = null
    fun loadAd(context: Context){
        val prefs = context.getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
        val lastShowTime = prefs.getLong(InterstitialShowTimeTag,0)
        // A never-shown ad reads 0, so the load goes ahead. An ad shown 5 minutes ago gives 300000
        // ms, under the 420000 limit, so nothing loads.
        val timePassed = System.currentTimeMillis() - lastShowTime
        // Load only when more than 7 minutes have passed since the last ad was shown
        if (timePassed > 7 * 60 * 1000) {

            val loader = InterstitialAdLoader(context)
            loader.setAdLoadListener(InterstitialAdListener(prefs, context))

            val resources=context.resources
            val idRes=resources.getIdentifier("mezh_id","string",context.packageName)
            val id=context.getString(idRes)

            loader.loadAd(AdRequestConfiguration.Builder(id).build())

        }
    }

}
