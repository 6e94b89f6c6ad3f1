/*
 * Clears the favourite mark on the activity's current item by writing the text "false" to its row.
 */
package app.reader

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import uz.apps101.presentation.Main2Activity

fun unfavorite(activity: Main2Activity) {
    val repository = activity.favoritesRepository.value
    val id = activity.itemId
    val values = ContentValues()
    values.put("is_fav", "false")
    // The row is matched by _id. Nothing is written when the repository has no database.
    repository.database?.update("tab", SQLiteDatabase.CONFLICT_IGNORE, values, "_id = ?", arrayOf(id.toString()))
}
