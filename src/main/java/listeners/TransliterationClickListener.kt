/*
 * Handles a tap on a script row of the bottom sheet; a changed choice is saved in the activity's
 * lifecycle scope.
 */
package listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.books.Script
import app.reader.DialogConfigurator
import app.reader.settingsStateCoroutine
import app.reader.transliterationCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import uz.apps101.duolar_kitobi.R
import uz.apps101.presentation.SettingsActivity

/** A row of the script sheet: stores a script other than [initialScript], then closes the sheet. */
class TransliterationClickListener(
    private val dialog: BottomSheetDialog,
    private val initialScript: Script,
    private val configurator: DialogConfigurator?,
    private val activity: SettingsActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any view other than llKiril counts as LOTIN.
        val script = if (v.id == R.id.llKiril) Script.KIRILL else Script.LOTIN
        if (script != initialScript) {
            activity.lifecycleScope.launch {
                // settingsStateCoroutine runs only after transliterationCoroutine returns, so the
                // settings show the new script.
                transliterationCoroutine(activity, script) {}
                settingsStateCoroutine(activity)
            }
        }
        // The sheet closes at once, without waiting for the launched coroutine, and the
        // configurator is then called with null.
        dialog.dismiss()
        configurator?.invoke(null)
    }
}
