/*
 * Reads saved reading positions and turns them into SearchValue entries with the flag set to
 * false. Each position is stored as an id and offset joined by the separator below, inside a
 * string set.
 */
package app.reader

import android.content.Context
import android.content.SharedPreferences

class ReadPositionsStore(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("save_position_prefs", Context.MODE_PRIVATE)

    fun getReadPositions(): Set<SearchValue> {
        val rawSet = prefs.getStringSet("read_positions_set", mutableSetOf()) ?: mutableSetOf()

        return rawSet
            .map { entry ->
                val parts = entry.split("|||||||")
                // An entry without the separator or with non-numeric parts throws here, so the
                // whole read fails.
                val id = Integer.parseInt(parts[0])
                val offset = java.lang.Float.parseFloat(parts[1])
                SearchValue(offset, id, false)
            }
            .toSet()
    }
}
