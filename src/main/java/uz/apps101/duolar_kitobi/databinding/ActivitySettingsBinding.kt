package uz.apps101.duolar_kitobi.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of activity_settings. */
class ActivitySettingsBinding(
    val root: ConstraintLayout,
    val imgInfoSaveReadPosition: ImageView,
    val imgShowLastReadPositionHome: ImageView,
    val llChangeTextSize: LinearLayout,
    val llDarkMode: LinearLayout,
    val llSelectFont: LinearLayout,
    val llTransliteration: LinearLayout,
    val switchSaveReadPosition: SwitchCompat,
    val switchShowLastReadPositionInHome: SwitchCompat,
    val toolbar: Toolbar,
    val tvDarkMode: TextView,
    val tvExampleChangeText: TextView,
    val tvSelectedFont: TextView,
    val tvTransliteration: TextView,
)
