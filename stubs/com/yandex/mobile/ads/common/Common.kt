// Stand-in for the Yandex Mobile Ads SDK (an ad service, not served by the registries): only the members
// the app calls. A load delivers a plain placeholder ad at once; an empty ad unit id fails with AdRequestError.
package com.yandex.mobile.ads.common

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

class AdRequestError(val code: Int, val description: String)

class AdError(val description: String)

class ImpressionData(val rawData: String)

enum class AdTheme { LIGHT, DARK }

class AdRequest private constructor(val preferredTheme: AdTheme?) {
    class Builder {
        private var theme: AdTheme? = null
        fun setPreferredTheme(theme: AdTheme) = apply { this.theme = theme }
        fun build() = AdRequest(theme)
    }
}

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}

/** Posts the outcome of a load on the main thread: the placeholder ad, or an error for an empty unit id. */
fun deliverAd(adUnitId: String, loaded: () -> Unit, failed: (AdRequestError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
        if (adUnitId.isEmpty()) failed(AdRequestError(2, "Ad unit id is empty")) else loaded()
    }
}

/** The plain view every placeholder ad shows. */
fun placeholderView(context: Context, text: String) = TextView(context).apply {
    this.text = text
    gravity = Gravity.CENTER
    minHeight = 96
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.rgb(0x5E, 0x35, 0xB1))
}
