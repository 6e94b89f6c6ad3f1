/*
 * Slider listener that keeps the text size in step across two activities. It stores the value on
 * the activity, saves it under text_font_size in that activity's prefs and resizes the shown text.
 */
package app.reader

import android.util.TypedValue
import com.google.android.material.slider.Slider
import uz.apps101.presentation.Main2Activity
import uz.apps101.presentation.SettingsActivity

/** Applies and stores the chosen text size; kind 0 serves [Main2Activity], any other kind [SettingsActivity]. */
class SliderChangeListener(
    private val activity: androidx.appcompat.app.AppCompatActivity,
    private val kind: Int
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val mainActivity = activity as Main2Activity
                mainActivity.textFontSize = value

                // This is the same key the reading setup reads with an 18 sp default; apply()
                // saves without blocking the caller.
                mainActivity.prefs.edit().putFloat("text_font_size", value).apply()

                mainActivity.binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
                mainActivity.binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
            }
            else -> {
                // Any kind other than 0 casts to SettingsActivity, so a mismatched activity throws
                // ClassCastException.
                val settingsActivity = activity as SettingsActivity
                settingsActivity.textFontSize = value

                settingsActivity.prefs.edit().putFloat("text_font_size", value).apply()

                settingsActivity.binding.tvExampleChangeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
            }
        }
    }
}
