/*
 * A SQLCipher SQLiteDatabaseHook implementation that declares no members of its own.
 */
package cipher

import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

class DatabaseHook : SQLiteDatabaseHook
