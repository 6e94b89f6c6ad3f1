/*
 * Room declarations of three tables at schema version 1, with no schema exported; every column,
 * keys included, is nullable.
 */
package uz.apps101.presentation

import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.RoomDatabase

/** The tables of the shipped duolar.db; the repositories read them with plain SQL. */
@Database(entities = [Tab::class, Cats::class, CatsKirill::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase()

/**
 * Each entry carries text in both scripts, title and text beside title_kiril and text_kiril;
 * is_fav is a string, cat_id an int.
 */
@Entity(tableName = "tab")
class Tab(
    @PrimaryKey val _id: Int?,
    val title: String?,
    val text: String?,
    val is_fav: String?,
    val cat_id: Int?,
    val title_kiril: String?,
    val text_kiril: String?,
)

@Entity(tableName = "cats")
class Cats(@PrimaryKey val _id: Int?, val title: String?)

/**
 * Has the same shape as cats: an _id and a title.
 */
@Entity(tableName = "cats_kirill")
class CatsKirill(@PrimaryKey val _id: Int?, val title: String?)
