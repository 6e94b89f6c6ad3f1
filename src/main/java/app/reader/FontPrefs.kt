/*
 * Stores the chosen font name in a private preferences file and maps it back to a FontFamily
 * value.
 */
package app.reader

import android.content.Context
import android.content.SharedPreferences

class FontPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("font_prefs", Context.MODE_PRIVATE)

    fun saveFontName(name: String?) {
        prefs.edit().putString("font_name", name).apply()
    }

    fun getFont(): FontFamily {
        val fontName = prefs.getString(
            "font_name",
            "Roboto"
        ) ?: "Roboto"

        // Names must match these strings exactly, and any unknown or never-saved name falls back
        // to Roboto.
        return when (fontName) {
            "Inter" -> FontFamily.Inter
            "Montserrat" -> FontFamily.Montserrat
            "Montserrat Italic" -> FontFamily.MontserratItalic
            "PT Serif Regular" -> FontFamily.PTSerif
            "Times New Roman" -> FontFamily.TimesNewRoman
            else -> FontFamily.Roboto
        }
    }
}
