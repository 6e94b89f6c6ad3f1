/*
 * Provides one encrypted database for the "duolar.db" file to the rest of the app. The first call
 * to openDatabase builds it through Room from the bundled asset and keeps the writable handle.
 * Later calls return that same handle.
 */
package app.reader

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import app.books.DatabaseProvider
import cipher.DatabaseHook
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import uz.apps101.di.BaseDataSourceK
import uz.apps101.presentation.AppDatabase

class DuolarDatabaseHelper(
    application: android.app.Application,
    private val dataSource: BaseDataSourceK
) : SQLiteOpenHelper(application, "duolar.db", null, 1),
    DatabaseProvider {
    private val context: Context = application
    private val databaseName = "duolar.db"
    private var database: SupportSQLiteDatabase? = null

    /**
     * The schema and data come from the asset copy, so creation and upgrade do nothing here.
     */
    override fun onCreate(db: SQLiteDatabase?) { }
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) { }

    override fun openDatabase(): SupportSQLiteDatabase {
        if (database == null) {
            // The key text becomes the SQLCipher passphrase as its UTF-8 bytes.
            val key = dataSource.getKey()
            val passphrase = key.toByteArray(Charsets.UTF_8)
            val factory: SupportOpenHelperFactory = SupportOpenHelperFactory(passphrase, DatabaseHook(), false)
            // createFromAsset copies the bundled file only when no database file exists yet. The
            // open helper factory applies the passphrase when the file is opened.
            database = Room.databaseBuilder(context, AppDatabase::class.java, databaseName)
                .createFromAsset(databaseName)
                .openHelperFactory(factory)
                .build()
                .openHelper
                .writableDatabase
        }

        // This is non-null here because the branch above assigns it whenever it was null.
        return database!!
    }

}
