/*
 * Finds rows of tab whose title, text, title_kiril or text_kiril contains the query text. It
 * returns them as SimpleBookItem values, choosing columns as the other book repositories do.
 */
package app.books

import android.app.Application
import app.reader.TransliterationPrefs
import androidx.sqlite.db.SupportSQLiteDatabase

class SearchRepository(
    application: Application,

    databaseProvider: DatabaseProvider,
    private val transliterationPrefs: TransliterationPrefs,
    private val preferences: Preferences
) {
    
    private val database: SupportSQLiteDatabase? = databaseProvider.openDatabase()
    
    suspend fun searchBooks(query: String): List<SimpleBookItem> {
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
        
        // Escape single quotes in the query to prevent SQL injection
        val escapedQuery = query.replace("'", "''")
        
        // All four columns are searched whatever the script setting, so a match in either script
        // returns the row. An empty query gives '%%', which matches every non-null value.
        val sqlQuery = "SELECT * FROM tab WHERE title LIKE '%$escapedQuery%' OR text LIKE '%$escapedQuery%' OR title_kiril LIKE '%$escapedQuery%' OR text_kiril LIKE '%$escapedQuery%'"
        val cursor = database!!.query(sqlQuery)
        cursor.moveToFirst()
        
        val searchResults = mutableListOf<SimpleBookItem>()
        while (!cursor.isAfterLast) {
            val id = cursor.getInt(0)
            val title = cursor.getString(titleCol)
            val text = cursor.getString(textCol)
            val isFav = cursor.getString(3) == "true"
            
            searchResults.add(SimpleBookItem(id, title, "", text, isFav))
            cursor.moveToNext()
        }
        cursor.close()
        
        return searchResults
    }
    
}
