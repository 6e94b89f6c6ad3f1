package app.books

import androidx.sqlite.db.SupportSQLiteDatabase

/** Opens the app's database; DuolarDatabaseHelper is the one implementation. */
interface DatabaseProvider {
    fun openDatabase(): SupportSQLiteDatabase
}
