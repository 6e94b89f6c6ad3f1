package storage

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Counts the openings of one database and the threads using it. */
class DatabaseManager(val openHelper: SQLiteOpenHelper) {
    var database: SQLiteDatabase? = null
    var openCount = 0
    val activeThreads: MutableSet<Thread> = mutableSetOf()
}

/** Gives out a manager's database wrapped. */
class DatabaseAccess(val manager: DatabaseManager) {
    fun wrap(database: SQLiteDatabase) = OpenedDatabase(database, manager)
}

class OpenedDatabase(val database: SQLiteDatabase, val manager: DatabaseManager)

class DatabaseStorage(val access: DatabaseAccess)

class DefaultStorageComponent(val storage: DatabaseStorage)
