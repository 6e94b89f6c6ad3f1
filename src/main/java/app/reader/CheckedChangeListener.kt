package app.reader

import android.view.KeyEvent
import android.widget.CompoundButton

import com.google.android.material.chip.Chip

import uz.apps101.presentation.SettingsActivity

/**
 * Modes 0 and 1 expect a SettingsActivity in `class`. Any other mode expects a Chip and passes the
 * event to its j, if set.
 */
class CheckedChangeListener(val `class`:KeyEvent.Callback?, val mode:Int):CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked:Boolean)
    {
        when(mode)
        {
            1->{
                ((`class`as SettingsActivity)).shared.value.prefs.edit().putBoolean("save_read_position",isChecked).apply()

            }
            // signal is later returned as show_last_read_position_home_changed_extra when settings
            // close.
            0->{
                ((`class`as SettingsActivity)).signal=true
                ((`class`as SettingsActivity)).shared.value.prefs.edit().putBoolean("show_last_read_position_in_home", isChecked).apply()

            }
            else->{
                (`class` as Chip).j?.onCheckedChanged(buttonView, isChecked)

            }
        }

    }
}
