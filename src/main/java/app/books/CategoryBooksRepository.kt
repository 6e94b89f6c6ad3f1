/*
 * Loads the rows of tab whose cat_id equals a given id as SimpleBookItem values. It chooses
 * columns as the other book repositories do: the transliterated columns 5 and 6 unless
 * transliteration is off or the script is LOTIN.
 */
package app.books

import android.app.Application
import app.reader.TransliterationPrefs
import androidx.sqlite.db.SupportSQLiteDatabase

class CategoryBooksRepository(
    application: Application,
    databaseProvider: DatabaseProvider,
    private val transliterationPrefs: TransliterationPrefs,
    private val preferences: Preferences
) {
    
    private val database: SupportSQLiteDatabase? = databaseProvider.openDatabase()
    
    suspend fun getBooksByCategory(catId: Int): List<SimpleBookItem> {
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
        
        // Because catId is an Int, it goes straight into the SQL. An id with no rows gives an
        // empty list, since isAfterLast is already true after moveToFirst.
        val query = "SELECT * FROM tab where cat_id = $catId"
        val cursor = database!!.query(query)
        cursor.moveToFirst()
        
        val books = mutableListOf<SimpleBookItem>()
        while (!cursor.isAfterLast) {
            val id = cursor.getInt(0)
            val title = cursor.getString(titleCol)
            val text = cursor.getString(textCol)
            val isFav = cursor.getString(3) == "true"
            
            // The named arguments leave subtitle, catId and img at their defaults.
            books.add(
                SimpleBookItem(
                    id = id,
                    title = title,
                    text = text,
                    isFav = isFav,
                    )
            )
            cursor.moveToNext()
        }
        cursor.close()
        
        return books
    }
    
}
