/*
 * Saves the chosen script by its enum name under the transliteration key, then passes it to the
 * callback.
 */
package app.reader

import app.books.Script
import uz.apps101.presentation.SettingsActivity

internal suspend fun transliterationCoroutine(
    activity: SettingsActivity,
    transliteration: Script,
    callback: (Script) -> Unit
) {
    activity.transliterationPrefs.prefs.edit()
        .putString("transliteration", transliteration.name)
        .apply()
    callback(transliteration)
}
