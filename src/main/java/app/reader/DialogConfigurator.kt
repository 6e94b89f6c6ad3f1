/*
 * Builds settings info dialogs or reloads a label, chosen by mode. Modes 0 and 1 cast the argument
 * to AlertDialog.Builder, add a message and an OK button, and return that same builder. Other
 * modes ignore the argument, launch SettingsLoadCoroutine on the main dispatcher and return Unit.
 */
package app.reader

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import uz.apps101.duolar_kitobi.R
import uz.apps101.presentation.SettingsActivity

import app.ui.DialogAction

class DialogConfigurator(val ac:SettingsActivity, val mode:Int): (Any?) -> Any  {
    fun configureDialog(dialogBuilder:AlertDialog.Builder):AlertDialog.Builder
    {
        when(mode)
        {
            // Only mode 0 gets the save-read-position text with DialogAction(1); mode 1 falls to
            // else, which gives the show-last-position text with DialogAction(2).
            0-> dialogBuilder.setMessage(ac.getString(R.string.desc_enable_save_read_position))
                .setPositiveButton("OK",DialogAction(1))
            else-> dialogBuilder.setMessage(ac.getString(R.string.desc_show_last_position_in_home))
                .setPositiveButton("OK",DialogAction(2))
        }
        return dialogBuilder
    }

    override fun invoke(builder: Any?): Any
    {
        return when(mode)
        {
            0->configureDialog(builder as AlertDialog.Builder)
            1->configureDialog(builder as AlertDialog.Builder)
            else->{
                ac.lifecycleScope.launch(Dispatchers.Main) { SettingsLoadCoroutine(ac).run() }
                Unit
            }
        }
    }
}
