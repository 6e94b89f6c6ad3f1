/*
 * Reads the chosen script from a private preferences file under the key "transliteration". When
 * the key is missing, the result falls back to LOTIN.
 */
package app.reader

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import app.books.Script

class TransliterationPrefs(context: ContextWrapper) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("prefs_transliteration", Context.MODE_PRIVATE)

    fun getScript(): Script {
        // Any stored value other than LOTIN selects KIRILL
        val v = prefs.getString("transliteration", "LOTIN") ?: "LOTIN"
        return if (v != "LOTIN") Script.KIRILL else Script.LOTIN
    }
}
