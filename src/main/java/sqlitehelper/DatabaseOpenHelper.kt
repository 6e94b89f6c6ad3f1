package sqlitehelper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import holders.ValueHolder

/** The configuration a DatabaseOpenHelper is built for. */
class OpenHelperConfig(val name: String?)

/** An open helper of a database with no schema of its own; a null name opens one in memory. */
class DatabaseOpenHelper(context: Context?, name: String?, val holder: ValueHolder, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, name, factory, 1) {
    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
