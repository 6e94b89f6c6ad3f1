/*
 * Checks the book, category, favourites and search repositories from Koin against the shipped
 * database, including how the transliteration preferences switch titles between Latin and Cyrillic
 * columns.
 */
package app.books

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RuntimeEnvironment
import uz.apps101.presentation.AppTest

class RepositoriesTest : AppTest() {
    private val koin get() = GlobalContext.get()

    /**
     * commit writes synchronously, so the very next repository call already sees the KIRILL
     * script.
     */
    private fun useKirill() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("prefs_transliteration", Context.MODE_PRIVATE).edit().putString("transliteration", "KIRILL").commit()

    @Test
    fun allEntriesFromTheShippedDatabase() = runBlocking {
        val all = koin.get<AllBooksRepository>(named("cats")).getAllBooks()
        assertEquals(listOf(1, 2, 3, 4, 5), all.map { it.id })
        assertEquals("Uydan chiqishda duo", all[1].title)
        // The cats and base qualifiers are expected to return equal lists.
        assertEquals(all, koin.get<AllBooksRepository>(named("base")).getAllBooks())
    }

    @Test
    fun categoryFavouritesAndDetail() = runBlocking {
        assertEquals(listOf(4, 5), koin.get<CategoryBooksRepository>().getBooksByCategory(2).map { it.id })
        // An unknown category gives an empty list, not an error.
        assertTrue(koin.get<CategoryBooksRepository>().getBooksByCategory(9).isEmpty())
        val favorites = koin.get<FavoritesRepository>()
        assertTrue(favorites.getFavorites().isEmpty())
        // Marks entry 2 as a favourite by writing the text 'true' straight into the table.
        favorites.database!!.execSQL("UPDATE tab SET is_fav = 'true' WHERE _id = 2")
        assertEquals(listOf(2), favorites.getFavorites().map { it.id })
        val detail = favorites.getItemDetail(4)
        assertEquals("Kechki duolar", detail.catText)
        // The Cyrillic title is filled even while the Latin script is active, while catText
        // follows the script.
        assertEquals("Ухлашдан олдин дуо", detail.titleKiril)
        useKirill()
        assertEquals("Кечки дуолар", favorites.getItemDetail(4).catText)
    }

    @Test
    fun kirilColumnsOnlyWithTransliterationOnAndKirillScript() = runBlocking {
        val repository = koin.get<AllBooksRepository>(named("cats"))
        assertEquals("Uydan chiqishda duo", repository.getAllBooks()[1].title)
        useKirill()
        assertEquals("Уйдан чиқишда дуо", repository.getAllBooks()[1].title)
        // With transliteration off, titles stay Latin even though the script is still KIRILL.
        koin.get<Preferences>().transliterate = false
        assertEquals("Uydan chiqishda duo", repository.getAllBooks()[1].title)
    }

    @Test
    fun searchLooksInAllFourColumnsAndAQuoteIsHarmless() = runBlocking {
        val search = koin.get<SearchRepository>()
        assertEquals(listOf(2), search.searchBooks("chiqishda").map { it.id })
        assertEquals(listOf(4), search.searchBooks("ёнбошга").map { it.id })
        // A quote inside the term matches literally, here in entries 1 and 4, and the OR-laden
        // string below finds nothing.
        assertEquals(listOf(1, 4), search.searchBooks("o'").map { it.id })
        assertTrue(search.searchBooks("x' OR '1'='1").isEmpty())
    }
}
