/*
 * Drives the search, favourites, category and info screens under Robolectric and checks what their
 * lists show against known entry ids. Lists fill from background loads that post back to the main
 * looper, so each check waits with idleUntil first. A tap is judged by the activity's next started
 * intent or by the activity finishing.
 */
package uz.apps101.presentation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.books.FavoritesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.apps101.duolar_kitobi.R

class ListScreensTest : AppTest() {
    /**
     * Reads ids from the adapter's submitted list rather than from laid-out rows, so it can be
     * checked before layout. The cast fails if the list uses any other adapter.
     */
    private fun ids(list: RecyclerView) = (list.adapter as app.reader.ImageItemAdapter).currentList.map { it.id }

    @Test
    fun searchFindsLatinAndCyrillicWordsShowsEmptyTextAndClears() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Types the text, then waits until the shown ids match and the progress bar is invisible,
        // so a search still running never counts as a result. If the wait times out, the assertion
        // after it reports the mismatch.
        val query = { text: String, expected: List<Int> ->
            search.binding.searchEditText.setText(text)
            idleUntil { ids(search.binding.recyclerView) == expected && search.binding.progressBar.visibility == View.INVISIBLE }
            assertEquals(expected, ids(search.binding.recyclerView))
        }
        query("tavakkul", listOf(2))
        query("зикр", listOf(5))
        // A phrase matching nothing must give an empty list, and then the empty text takes the
        // list's place.
        query("yo'q so'z", listOf())
        assertEquals(View.VISIBLE, search.binding.emptyText.visibility)
        assertEquals(View.INVISIBLE, search.binding.recyclerView.visibility)
        search.findViewById<View>(R.id.clear)!!.performClick()
        assertEquals("", search.binding.searchEditText.text.toString())
        search.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun favouritesAreEmptyThenHoldAMarkedEntry() {
        val controller = Robolectric.buildActivity(FavActivity::class.java).setup()
        val favourites = controller.get()
        idleUntil { favourites.binding.emptyText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, favourites.binding.emptyText.visibility)
        // Marks entry 5 directly in the table, storing is_fav as the string 'true'. The screen
        // only sees this by reloading, and the pause and resume below are what make it reload.
        GlobalContext.get().get<FavoritesRepository>().database!!.execSQL("UPDATE tab SET is_fav = 'true' WHERE _id = 5")
        controller.pause().resume()
        idleUntil { favourites.adapter.itemCount == 1 }
        assertEquals(listOf(5), ids(favourites.binding.recyclerView))
        assertEquals(View.INVISIBLE, favourites.binding.emptyText.visibility)
    }

    @Test
    fun aCategoryListHoldsOnlyItsEntriesAndATapOpensOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ListActivity::class.java)
            .putExtra(ListActivity.EXTRA_CAT_ID, 2).putExtra(ListActivity.EXTRA_CAT_TITLE, "Kechki duolar")
        val category = Robolectric.buildActivity(ListActivity::class.java, intent).setup().get()
        // childCount counts laid-out rows, so this waits until both entries are drawn and can be
        // tapped.
        idleUntil { category.binding.recyclerView.childCount == 2 }
        assertEquals(listOf(4, 5), ids(category.binding.recyclerView))
        assertEquals("Kechki duolar", category.binding.toolbar.title)
        // With no interstitial held, the tap is expected to start the reading screen directly, so
        // the next started intent carries the tapped entry's id.
        app.reader.InterstitialAdManager.ad = null
        category.binding.recyclerView.getChildAt(1).performClick()
        assertEquals(5, shadowOf(category).nextStartedActivity.getIntExtra(Main2Activity.EXTRA_ID, 0))
    }

    @Test
    fun anInfoTapOpensTheStoreAppOrElseTheWebPage() {
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        idleUntil { info.binding.recyclerView.childCount == 2 }
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. With
        // only an https handler registered, the first tap must therefore fall back to the web
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val browser = ComponentName("browser", "Browser")
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        info.binding.recyclerView.getChildAt(0).performClick()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=uz.apps101.duolar_kitobi"),
            shadowOf(info).nextStartedActivity.data)

        // Once a handler for the market scheme exists, the second row's tap opens its store link
        // instead.
        val store = ComponentName("com.android.vending", "Store")
        packageManager.addActivityIfNotPresent(store)
        packageManager.addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        info.binding.recyclerView.getChildAt(1).performClick()
        assertEquals(Uri.parse("market://details?id=com.android.vending"), shadowOf(info).nextStartedActivity.data)
    }
}
