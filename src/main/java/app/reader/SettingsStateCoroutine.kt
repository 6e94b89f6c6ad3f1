/*
 * Refreshes the transliteration label and marks the transliteration as changed.
 */
package app.reader

import uz.apps101.presentation.SettingsActivity

internal suspend fun settingsStateCoroutine(activity: SettingsActivity) {
    activity.updateTransliterationLabel()
    activity.isTransliterationChanged = true
}
