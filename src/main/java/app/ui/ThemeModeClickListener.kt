/*
 * Closes the theme picker, maps the clicked view to a mode name, applies the matching night mode,
 * saves the name, then calls the optional callback.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import uz.apps101.duolar_kitobi.R

class ThemeModeClickListener(
    private val bottomDialog: AppCompatDialog,
    private val context: Context,
    private val onModeSelected: (() -> Any)?
) : View.OnClickListener {
    override fun onClick(view: View) {
        bottomDialog.dismiss()
        // Any view other than the two mode rows maps to System, so an unknown id follows the
        // system setting.
        val uiMode = when (view.id) {
            R.id.llDarkMode -> "Dark"

            R.id.llDayMode -> "Light"

            else -> "System"
        }

        when (uiMode) {
            "System" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

            "Dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            "Light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            "Auto-battery" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        }

        // The stored ui_mode is always Dark, Light or System, matching the mode just applied.
        context.getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE).edit()
            .putString("ui_mode", uiMode)
            .apply()

        onModeSelected?.invoke()
    }
}
