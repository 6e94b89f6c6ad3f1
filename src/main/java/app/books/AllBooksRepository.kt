/*
 * Loads every row of the tab table as SimpleBookItem values, picking which title and text columns
 * to read from the transliterate preference and the chosen script. The database is opened once at
 * construction and reused by each call.
 */
package app.books

import android.app.Application
import app.reader.TransliterationPrefs
import androidx.sqlite.db.SupportSQLiteDatabase

class AllBooksRepository(
    application: Application,
    databaseProvider: DatabaseProvider,
    private val transliterationPrefs: TransliterationPrefs,
    private val preferences: Preferences
) {
    
    private val database: SupportSQLiteDatabase? = databaseProvider.openDatabase()
    
    suspend fun getAllBooks(): List<SimpleBookItem> {
        val titleCol: Int
        val textCol: Int
        val isTransliterate = preferences.transliterate
        // Both conditions must hold to read columns 5 and 6; with transliteration off, or with the
        // script set to LOTIN, columns 1 and 2 are read.
        if (isTransliterate && transliterationPrefs.getScript() != Script.LOTIN) {
            titleCol = 5
            textCol = 6
        } else {
            titleCol = 1
            textCol = 2
        }
        
        val query = "SELECT * FROM tab"
        val cursor = database!!.query(query)
        cursor.moveToFirst()
        
        val allBooks = mutableListOf<SimpleBookItem>()
        while (!cursor.isAfterLast) {
            val id = cursor.getInt(0)
            val title = cursor.getString(titleCol)
            val text = cursor.getString(textCol)
            // Column 3 holds the flag as text, and only the exact string "true" counts as a
            // favorite.
            val isFav = cursor.getString(3) == "true"
            
            allBooks.add(SimpleBookItem(id, title, "", text, isFav))
            cursor.moveToNext()
        }
        cursor.close()
        
        return allBooks
    }
    
}
