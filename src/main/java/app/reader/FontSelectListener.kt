/*
 * Handles a tap on one row of the font bottom sheet, where the mode picks the font name to store.
 * Every branch runs the same four steps: it flags the font as changed on SettingsActivity, saves
 * the name through fontPrefs, shows the stored font's label in tvSelectedFont, and closes the
 * sheet. SettingsClickListener builds one instance per row, with modes 0 to 5.
 */
package app.reader

import android.view.View

import uz.apps101.presentation.SettingsActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

class FontSelectListener(val ac:SettingsActivity, val bottomSheetDialog:BottomSheetDialog, val mode:Int):View.OnClickListener
{
    override fun onClick(v:View?)
    {
        // Mode 0 saves Roboto, 1 Inter, 2 Montserrat, 3 Montserrat Italic and 4 Times New Roman; 5
        // or any other value saves PT Serif Regular.
        when(mode)
        {
            0->{
                // isFontChanged is returned by SettingsCallback as font_changed_extra.
                ac.isFontChanged = true
                ac.fontPrefs.saveFontName("Roboto")
                // The label is read back from fontPrefs rather than taken from the saved string,
                // so it shows whatever getFont resolves the name to.
                ac.binding.tvSelectedFont.text=ac.fontPrefs.getFont().label
                bottomSheetDialog.dismiss()
            }
            1->{
                ac.isFontChanged = true
                ac.fontPrefs.saveFontName("Inter")
                ac.binding.tvSelectedFont.text=ac.fontPrefs.getFont().label
                bottomSheetDialog.dismiss()
            }
            2->{
                ac.isFontChanged = true
                ac.fontPrefs.saveFontName("Montserrat")
                ac.binding.tvSelectedFont.text=ac.fontPrefs.getFont().label
                bottomSheetDialog.dismiss()
            }
            3->{
                ac.isFontChanged = true
                ac.fontPrefs.saveFontName("Montserrat Italic")
                ac.binding.tvSelectedFont.text=ac.fontPrefs.getFont().label
                bottomSheetDialog.dismiss()
            }
            4->{
                ac.isFontChanged = true
                ac.fontPrefs.saveFontName("Times New Roman")
                ac.binding.tvSelectedFont.text=ac.fontPrefs.getFont().label
                bottomSheetDialog.dismiss()
            }
            else->{
                ac.isFontChanged = true
                ac.fontPrefs.saveFontName("PT Serif Regular")
                ac.binding.tvSelectedFont.text=ac.fontPrefs.getFont().label
                bottomSheetDialog.dismiss()
            }
        }
    }
}
