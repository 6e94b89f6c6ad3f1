/*
 * Marks the current item of the activity as a favourite by writing the text "true" to its row.
 */
package app.reader

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import uz.apps101.presentation.Main2Activity

fun favorite(activity: Main2Activity) {
    val repository = activity.favoritesRepository.value
    val id = activity.itemId
    val values = ContentValues()
    values.put("is_fav", "true")
    // This matches the row by _id. It does nothing when the repository has no database.
    repository.database?.update("tab", SQLiteDatabase.CONFLICT_IGNORE, values, "_id = ?", arrayOf(id.toString()))
}
