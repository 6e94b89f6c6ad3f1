package app.reader

import android.view.KeyEvent
import android.widget.CompoundButton

import uz.apps101.presentation.SettingsActivity

/**
 * Modes 0 and 1 expect a SettingsActivity in `class`; any other mode does nothing.
 */
class CheckedChangeListener(val `class`:KeyEvent.Callback?, val mode:Int):CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked:Boolean)
    {
        when(mode)
        {
            1->{
                ((`class`as SettingsActivity)).preferencesHolder.prefs.edit().putBoolean("save_read_position",isChecked).apply()

            }
            // isBottomSheetShown is later returned as show_last_read_position_home_changed_extra when settings
            // close.
            0->{
                ((`class`as SettingsActivity)).isBottomSheetShown=true
                ((`class`as SettingsActivity)).preferencesHolder.prefs.edit().putBoolean("show_last_read_position_in_home", isChecked).apply()

            }
        }

    }
}
