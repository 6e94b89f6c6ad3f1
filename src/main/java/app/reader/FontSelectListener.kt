package app.reader

import android.view.View

import uz.apps101.presentation.SettingsActivity

import sheet.SheetDialog

/**
 * Each mode saves one font name, then shows the resolved family label, so the label reflects what
 * getFont() maps the saved name to.
 */
class FontSelectListener(val ac:SettingsActivity, val bottomSheetDialog:SheetDialog, val mode:Int):View.OnClickListener
{
    override fun onClick(v:View?)
    {
        when(mode)
        {
            0->{
                // isSavingPosition is returned by SettingsCallback as font_changed_extra, marking
                // the font as changed.
                ac.isSavingPosition = true
                ac.getFont().saveFontName("Roboto")
                ac.getBinding().tvFontName.text=ac.getFont().getFontFamily().label
                bottomSheetDialog.dismiss()
            }
            1->{
                ac.isSavingPosition = true
                ac.getFont().saveFontName("Inter")
                ac.getBinding().tvFontName.text=ac.getFont().getFontFamily().label
                bottomSheetDialog.dismiss()
            }
            2->{
                ac.isSavingPosition = true
                ac.getFont().saveFontName("Montserrat")
                ac.getBinding().tvFontName.text=ac.getFont().getFontFamily().label
                bottomSheetDialog.dismiss()
            }
            3->{
                ac.isSavingPosition = true
                ac.getFont().saveFontName("Montserrat Italic")
                ac.getBinding().tvFontName.text=ac.getFont().getFontFamily().label
                bottomSheetDialog.dismiss()
            }
            4->{
                ac.isSavingPosition = true
                ac.getFont().saveFontName("Times New Roman")
                ac.getBinding().tvFontName.text=ac.getFont().getFontFamily().label
                bottomSheetDialog.dismiss()
            }
            else->{
                ac.isSavingPosition = true
                // Any mode above 4 falls through to PT Serif Regular.
                ac.getFont().saveFontName("PT Serif Regular")
                ac.getBinding().tvFontName.text=ac.getFont().getFontFamily().label
                bottomSheetDialog.dismiss()
            }
        }
    }
}
