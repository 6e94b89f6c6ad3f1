// Stand-in for SQLCipher for Android: its native library cannot load on the host, so the open-helper
// factory hands on to the framework SQLite (androidx.sqlite). The shipped database is not encrypted.
package net.zetetic.database.sqlcipher

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

interface SQLiteDatabaseHook

class SQLiteDatabase

abstract class SQLiteOpenHelper(context: Context?, name: String?, factory: Any?, version: Int) {
    abstract fun onCreate(db: SQLiteDatabase?)
    abstract fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int)
}

class SupportOpenHelperFactory(
    private val passphrase: ByteArray,
    private val hook: SQLiteDatabaseHook?,
    private val clearPassphrase: Boolean,
) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
