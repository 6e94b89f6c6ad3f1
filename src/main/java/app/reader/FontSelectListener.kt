package app.reader

import android.view.View

import uz.apps101.presentation.SettingsActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Each mode saves one font name, then shows the resolved family label, so the label reflects what
 * getFont() maps the saved name to.
 */
class FontSelectListener(val ac:SettingsActivity, val bottomSheetDialog:BottomSheetDialog, val mode:Int):View.OnClickListener
{
    override fun onClick(v:View?)
    {
        when(mode)
        {
            0->{
                // isSavingPosition is returned by SettingsCallback as font_changed_extra, marking
                // the font as changed.
                ac.isSavingPosition = true
                ac.transliterationRepository.saveFontName("Roboto")
                ac.binding.tvSelectedFont.text=ac.transliterationRepository.getFont().label
                bottomSheetDialog.dismiss()
            }
            1->{
                ac.isSavingPosition = true
                ac.transliterationRepository.saveFontName("Inter")
                ac.binding.tvSelectedFont.text=ac.transliterationRepository.getFont().label
                bottomSheetDialog.dismiss()
            }
            2->{
                ac.isSavingPosition = true
                ac.transliterationRepository.saveFontName("Montserrat")
                ac.binding.tvSelectedFont.text=ac.transliterationRepository.getFont().label
                bottomSheetDialog.dismiss()
            }
            3->{
                ac.isSavingPosition = true
                ac.transliterationRepository.saveFontName("Montserrat Italic")
                ac.binding.tvSelectedFont.text=ac.transliterationRepository.getFont().label
                bottomSheetDialog.dismiss()
            }
            4->{
                ac.isSavingPosition = true
                ac.transliterationRepository.saveFontName("Times New Roman")
                ac.binding.tvSelectedFont.text=ac.transliterationRepository.getFont().label
                bottomSheetDialog.dismiss()
            }
            else->{
                ac.isSavingPosition = true
                // Any mode above 4 falls through to PT Serif Regular.
                ac.transliterationRepository.saveFontName("PT Serif Regular")
                ac.binding.tvSelectedFont.text=ac.transliterationRepository.getFont().label
                bottomSheetDialog.dismiss()
            }
        }
    }
}
