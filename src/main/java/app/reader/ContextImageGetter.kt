/*
 * Resolves an HTML image source name to a drawable resource, using google_play when none matches,
 * and wraps it in a LevelListDrawable at level 0. The bounds set here fit the image to the screen
 * width minus 32dp while keeping its aspect ratio, and they decide how much room the image takes
 * in the rendered text.
 */
package app.reader

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import androidx.core.content.res.ResourcesCompat
import uz.apps101.duolar_kitobi.R
import uz.apps101.presentation.Main2Activity

class ContextImageGetter(private val context: Main2Activity) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        // getIdentifier returns 0 for an unknown name, which selects the google_play fallback
        // below.
        val resourceId = context.resources.getIdentifier(
            source!!,
            "drawable",
            context.packageName
        )

        val rootDrawable = LevelListDrawable()

        val drawable: Drawable = (if (resourceId != 0) ResourcesCompat.getDrawable(
            context.resources,
            resourceId,
            null
        ) else null) ?: ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.google_play,
            null
        )!!

        rootDrawable.addLevel(
            0,
            0,
            drawable
        )

        var desiredWidth = context.resources.displayMetrics.widthPixels
        val density = context.resources.displayMetrics.density
        // For example, a 1080px-wide screen at density 3 leaves 1080 - 96 = 984px.
        desiredWidth -= (32 * density).toInt()

        val originalWidth = drawable.intrinsicWidth
        val originalHeight = drawable.intrinsicHeight

        var finalWidth: Int
        var finalHeight: Int

        // Shrink to the screen width minus 32dp, keeping the aspect ratio
        if (desiredWidth >= originalWidth && desiredWidth >= originalHeight) {
            finalWidth = originalWidth
            finalHeight = originalHeight
        } else {
            if (originalWidth > originalHeight) {
                // Integer division first cuts the ratio to a whole percent: a 2000x1000 image with
                // 984 available gives 1000*100/2000 = 50, then 0.5 * 984 = 492, so the result is
                // 984x492.
                finalHeight = (originalHeight * 100 / originalWidth / 100.0f * desiredWidth).toInt()
                finalWidth = desiredWidth
            } else {
                finalWidth = (originalWidth * 100 / originalHeight / 100.0f * desiredWidth).toInt()
                finalHeight = desiredWidth
            }
        }

        rootDrawable.setBounds(0, 0, finalWidth, finalHeight)

        return rootDrawable
    }
}
