/*
 * Supplies a settings object or runs a settings action, chosen by mode. Mode 0 gives FontPrefs, 3
 * gives ReadPositionsStore and other unlisted modes give TransliterationPrefs, while modes 1 and 2
 * run handleAction and return Unit.
 */
package app.reader

import android.app.Activity
import android.content.Intent

import uz.apps101.presentation.SettingsActivity

class SettingsCallback(val ac:SettingsActivity, val mode:Int): () -> Any
{
    override fun invoke(): Any
    {
        return when(mode)
        {
            0->FontPrefs(ac)
            1->{
                handleAction()
            }
            2->{
                handleAction()
            }
            3->ReadPositionsStore(ac)
            else->TransliterationPrefs(ac)
        }

    }
    fun handleAction(){
        // Mode 1 only refreshes the dark-mode label. Mode 2 returns the three change flags to the
        // caller of SettingsActivity as a RESULT_OK intent, then finishes the activity.
        when(mode)
        {
            1->{
                ac.updateDarkModeLabel()
            }
            else->{
                val dataIntent = Intent()
                dataIntent.putExtra("transliteration_changed_extra", ac.isTransliterationChanged)
                dataIntent.putExtra("font_changed_extra", ac.isFontChanged)
                dataIntent.putExtra("show_last_read_position_home_changed_extra", ac.isShowLastReadChanged)
                ac.setResult(Activity.RESULT_OK, dataIntent)
                ac.finish()

            }
        }
    }
}
