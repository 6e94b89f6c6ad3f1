package binding

import android.view.LayoutInflater
import android.view.View
import uz.apps101.duolar_kitobi.R

/** View binding of dialog_text_size. */
class LayoutBinding(val root: View) {
    val slider: View = root.findViewById(R.id.slider)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = LayoutBinding(inflater.inflate(R.layout.dialog_text_size, null, false))
    }
}
