/*
 * Binds the single slider of the text size dialog layout, inflated with no parent and not
 * attached.
 */
package uz.apps101.duolar_kitobi.databinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.slider.Slider
import uz.apps101.duolar_kitobi.R

/** View binding of dialog_text_size. */
class DialogTextSizeBinding(val root: View) {
    /**
     * Fails with NullPointerException at construction if the layout lacks the slider id.
     */
    val slider: Slider = root.findViewById(R.id.slider)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = DialogTextSizeBinding(inflater.inflate(R.layout.dialog_text_size, null, false))
    }
}
