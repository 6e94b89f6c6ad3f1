/*
 * Context and Activity extensions for showing an AlertDialog, reading a color from the current
 * theme, and starting the Play in-app review flow. The functions share no state, though the review
 * flow saves its launch time in shared preferences.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.review.ReviewManagerFactory

object AppUtils {
    inline fun Context.showDialog(crossinline dialog: AlertDialog.Builder.() -> Unit) {
        val materialDialog = AlertDialog.Builder(this)
        materialDialog.dialog()
        // A finishing Activity gets no dialog, although the builder block still runs.
        if (!(this is Activity && isFinishing)) materialDialog.create().show()
    }

    @ColorInt
    fun Context.resolveThemeColor(
        @AttrRes attrColor: Int
    ): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(attrColor, typedValue, true)
        // With resolveRefs true, references are followed to the final value; an attribute that
        // fails to resolve leaves data at 0.
        return typedValue.data
    }

    fun Activity.requestInAppReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        val requestReviewFlow = reviewManager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                reviewManager.launchReviewFlow(this, reviewInfo)
                // Remember when the review prompt was last launched
                this.getSharedPreferences("in_app_review_key", Context.MODE_PRIVATE).edit()
                    .putLong("in_app_review_showed_time", System.currentTimeMillis())
                    .apply()
            }
        }
    }
}
