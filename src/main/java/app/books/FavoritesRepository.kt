/*
 * Serves two reads from tab: the rows flagged as favorite, and the full detail for one id.
 * getFavorites chooses title and text columns as the other repositories do. getItemDetail always
 * reads the plain pair, adds the transliterated pair when transliterate is on, and takes a
 * category label from a second query.
 */
package app.books

import android.app.Application
import app.reader.TransliterationPrefs
import androidx.sqlite.db.SupportSQLiteDatabase

class FavoritesRepository(
    application: Application,
    databaseProvider: DatabaseProvider,
    private val transliterationPrefs: TransliterationPrefs,
    private val preferences: Preferences
) {
    
    /**
     * The database is opened once, at construction.
     */
    val database: SupportSQLiteDatabase? = databaseProvider.openDatabase()
    
    suspend fun getFavorites(): List<SimpleBookItem> {
        val titleCol: Int
        val textCol: Int
        val isTransliterate = preferences.transliterate
        if (isTransliterate && transliterationPrefs.getScript() != Script.LOTIN) {
            titleCol = 5
            textCol = 6
        } else {
            titleCol = 1
            textCol = 2
        }
        
        // Filters on the text value 'true', the same form the loop compares column 3 against.
        val query = "SELECT * FROM tab WHERE is_fav = 'true'"
        val cursor = database!!.query(query)
        cursor.moveToFirst()
        
        val favorites = mutableListOf<SimpleBookItem>()
        while (!cursor.isAfterLast) {
            val id = cursor.getInt(0)
            val title = cursor.getString(titleCol)
            val text = cursor.getString(textCol)
            val isFav = cursor.getString(3) == "true"
            
            favorites.add(SimpleBookItem(id, title, "", text, isFav))
            cursor.moveToNext()
        }
        cursor.close()
        
        return favorites
    }
    
    /**
     * Expects id to match a row, since both cursors are read right after moveToFirst with no
     * check.
     */
    suspend fun getItemDetail(id: Int): ItemDetail {
        val query = "SELECT * FROM tab WHERE _id = $id"
        val cursor = database!!.query(query)
        cursor.moveToFirst()
        
        val catQuery = """
            SELECT c.title, ck.title
            FROM tab
            LEFT JOIN cats c ON tab.cat_id = c._id
            LEFT JOIN cats_kirill ck ON tab.cat_id = ck._id
            WHERE tab._id = $id
        """.trimIndent()
        val catCursor = database.query(catQuery)
        catCursor.moveToFirst()
        // The LEFT JOINs keep the row even when it has no category, so catText can be null; the
        // result then gets an empty string. LOTIN takes the cats title, and any other script takes
        // the cats_kirill title.
        val catText = if (transliterationPrefs.getScript() == Script.LOTIN) catCursor.getString(0) else catCursor.getString(1)

        val itemId = cursor.getInt(0)
        val title = cursor.getString(1)
        val text = cursor.getString(2)
        val isFav = cursor.getString(3) == "true"
        // Unlike the list methods, this ignores the script and checks only the transliterate flag.
        val titleKiril = if (preferences.transliterate) cursor.getString(5) else ""
        val textKiril = if (preferences.transliterate) cursor.getString(6).toString() else ""
        cursor.close()
        catCursor.close()
        
        return ItemDetail(itemId, title, text, isFav, titleKiril = titleKiril, textKiril = textKiril, catText = catText?: "")
    }
}
