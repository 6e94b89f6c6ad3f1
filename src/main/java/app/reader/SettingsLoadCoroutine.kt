/*
 * Suspending wrapper that refreshes the transliteration label on SettingsActivity.
 */
package app.reader

import uz.apps101.presentation.SettingsActivity

class SettingsLoadCoroutine(val ac:SettingsActivity)
{
    suspend fun run()
    {
    ac.updateTransliterationLabel()
    }
}
