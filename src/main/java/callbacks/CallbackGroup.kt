package callbacks

import com.google.android.material.slider.LabelFormatter

/** The text size slider's label: the size in whole sp. */
class CallbackGroup(val kind: Int) : LabelFormatter {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
