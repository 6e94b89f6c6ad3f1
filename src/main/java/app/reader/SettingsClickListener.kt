/*
 * Routes taps on the settings screen to one action per mode. Mode 0 opens the theme bottom sheet
 * with the saved choice pre-checked, 1 a text-size slider dialog, 2 and 3 info dialogs built by
 * DialogConfigurator, and 4 the font picker, whose rows each get a FontSelectListener. Any other
 * mode launches settingsSaveCoroutine. Modes 0, 1 and 4 build a new dialog on each tap and read
 * their starting state from the activity or its preferences, and the listener holds nothing
 * besides ac and mode.
 */
package app.reader

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.google.android.material.radiobutton.MaterialRadioButton

import kotlinx.coroutines.launch

import uz.apps101.duolar_kitobi.R
import uz.apps101.presentation.SettingsActivity
import uz.apps101.duolar_kitobi.databinding.DialogTextSizeBinding

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog

import callbacks.CallbackGroup

import app.ui.ThemeModeClickListener
import app.ui.AppUtils

class SettingsClickListener(val ac:SettingsActivity, val mode:Int):View.OnClickListener{
    override fun onClick(v:View)
    {
        when(mode)
        {
            0->{
                // SettingsCallback mode 1 refreshes the dark-mode label; it is handed to
                // ThemeModeClickListener together with the sheet.
                val callback: () -> Any = SettingsCallback(ac, 1)
                // Create and show dialog
                val bottomSheetDialog = BottomSheetDialog(ac, R.style.AppBottomSheetDialogTheme)
                bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                if (bottomSheetDialog.window != null) {
                    bottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                bottomSheetDialog.setContentView(R.layout.bottom_sheet_dark_mode)
                val prefs = ac.getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
                // ui_mode comes from the same theme_prefs_key file that InterstitialAdManager
                // uses. A missing or unmatched value, including the empty default, checks the
                // system-mode button.
                val themeValue = prefs.getString("ui_mode", "") ?: ""
                when (themeValue) {
                    "Dark" -> bottomSheetDialog.findViewById<MaterialRadioButton>(R.id.rbtnDarkMode)
                        ?.isChecked = true

                    "Light" -> bottomSheetDialog.findViewById<MaterialRadioButton>(R.id.rbtnLightMode)
                        ?.isChecked = true

                    else -> bottomSheetDialog.findViewById<MaterialRadioButton>(R.id.rbtnSystemMode)
                        ?.isChecked = true
                }
                // One listener instance is shared by all three rows, and any row that findViewById
                // cannot find is skipped by the safe call.
                val listener = ThemeModeClickListener(bottomSheetDialog, ac, callback)
                bottomSheetDialog.findViewById<View>(R.id.llSystemMode)?.setOnClickListener(listener)
                bottomSheetDialog.findViewById<View>(R.id.llDarkMode)?.setOnClickListener(listener)
                bottomSheetDialog.findViewById<View>(R.id.llDayMode)?.setOnClickListener(listener)
                bottomSheetDialog.show()

            }
            1->{
                // Inflate layout using view binding
                val dialog = Dialog(ac)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                // The binding is inflated without a parent and attached later through
                // setContentView.
                val binding = DialogTextSizeBinding.inflate(ac.layoutInflater)

                // Setup slider value
                binding.slider.value = ac.textFontSize
                binding.slider.setLabelFormatter(CallbackGroup(26))
                binding.slider.addOnChangeListener(SliderChangeListener(ac, 1))

                // Make the dialog rounded if possible
                if (dialog.window != null) {
                    // The rounded drawable replaces the default window background, and
                    // MATCH_PARENT width stretches the dialog across the screen.
                    dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(ac, R.drawable.rounded))
                    dialog.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                dialog.setContentView(binding.root)
                dialog.show()

            }
            2->{
                // DialogConfigurator casts the lambda's receiver to AlertDialog.Builder, so
                // showDialog must supply one; mode 0 adds the save-read-position explanation.
                with(AppUtils) { ac.showDialog { DialogConfigurator(ac, 0)(this) } }

            }
            3->{
                // Same flow with mode 1, which shows the show-last-position-in-home text.
                with(AppUtils) { ac.showDialog { DialogConfigurator(ac, 1)(this) } }

            }
            4->{
                // Create and show dialog
                val bottomSheetDialog = BottomSheetDialog(ac)
                // Inflate the font list; every listed child view is required
                val view = ac.layoutInflater.inflate(R.layout.bottom_sheet_select_fonts, null, false)
                // Fails fast, with the resource name in the message, when the layout lacks a
                // listed child; generated view bindings make the same check.
                fun requireView(id: Int): View {
                    val child: View? = ViewBindings.findChildViewById(view, id)
                    return child ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id))
                }
                val llFontInter = requireView(R.id.llFontInter) as LinearLayout
                val llFontMontserrat = requireView(R.id.llFontMontserrat) as LinearLayout
                val llFontMontserratItalic = requireView(R.id.llFontMontserratItalic) as LinearLayout
                val llFontPtSerif = requireView(R.id.llFontPtSerif) as LinearLayout
                val llFontRoboto = requireView(R.id.llFontRoboto) as LinearLayout
                val llFontTimesNewRoman = requireView(R.id.llFontTimesNewRoman) as LinearLayout
                requireView(R.id.tvSubtitle) as TextView
                requireView(R.id.tvTitle) as TextView
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                val layout = view as ConstraintLayout

                // The mode numbers match FontSelectListener's branches: 0 Roboto, 1 Inter, 2
                // Montserrat, 3 Montserrat Italic, 4 Times New Roman, 5 PT Serif Regular.
                val robotoListener = FontSelectListener(ac, bottomSheetDialog, 0)
                val interListener = FontSelectListener(ac, bottomSheetDialog, 1)
                val montserratListener = FontSelectListener(ac, bottomSheetDialog, 2)
                val montserratItalicListener = FontSelectListener(ac, bottomSheetDialog, 3)
                val timesNewRomanListener = FontSelectListener(ac, bottomSheetDialog, 4)
                val ptSerifListener = FontSelectListener(ac, bottomSheetDialog, 5)

                llFontRoboto.setOnClickListener(robotoListener)
                llFontInter.setOnClickListener(interListener)
                llFontMontserrat.setOnClickListener(montserratListener)
                llFontMontserratItalic.setOnClickListener(montserratItalicListener)
                llFontTimesNewRoman.setOnClickListener(timesNewRomanListener)
                llFontPtSerif.setOnClickListener(ptSerifListener)

                // Show the dialog
                bottomSheetDialog.setContentView(layout)
                bottomSheetDialog.show()
            }
            else->{
                // The save runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                ac.lifecycleScope.launch { settingsSaveCoroutine(ac) }

            }
        }

    }
}
