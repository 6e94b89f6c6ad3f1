package app.reader

import android.view.KeyEvent
import android.widget.CompoundButton

import uz.apps101.presentation.SettingsActivity

/**
 * Modes 0 and 1 expect a SettingsActivity in `activity`; any other mode does nothing.
 */
class CheckedChangeListener(val activity:KeyEvent.Callback?, val mode:Int):CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked:Boolean)
    {
        when(mode)
        {
            1->{
                (activity as SettingsActivity).readPositionsStore.prefs.edit().putBoolean("save_read_position",isChecked).apply()

            }
            // isShowLastReadChanged is later returned as show_last_read_position_home_changed_extra
            // when settings close.
            0->{
                (activity as SettingsActivity).isShowLastReadChanged=true
                (activity as SettingsActivity).readPositionsStore.prefs.edit().putBoolean("show_last_read_position_in_home", isChecked).apply()

            }
        }

    }
}
