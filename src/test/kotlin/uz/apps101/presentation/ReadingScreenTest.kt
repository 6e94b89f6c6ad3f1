/*
 * Opens the reading screen for chosen entry ids and checks its text, script, font size, favourite
 * flag, saved scroll position and selection menu. open() builds the activity from the intent
 * BookIntents.create gives and returns the controller, so tests that need lifecycle steps can
 * drive it. Preferences are written or read by file and key name, and a second open() shows what
 * the screen restores from them.
 */
package uz.apps101.presentation

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import app.books.FavoritesRepository
import app.books.Script
import app.navigation.BookIntents
import app.reader.ContextImageGetter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import uz.apps101.duolar_kitobi.R

class ReadingScreenTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(id: Int): ActivityController<Main2Activity> =
        Robolectric.buildActivity(Main2Activity::class.java, BookIntents.create(app, id)).setup()

    /**
     * Reads the flag back through the repository, so the check sees the database rather than the
     * screen's state.
     */
    private fun isFav(id: Int) = runBlocking { GlobalContext.get().get<FavoritesRepository>().getItemDetail(id).isFav }

    @Test
    fun showsTheEntryInTheChosenScriptWithCategoryTitleFontAndSize() {
        val lotin = open(2).get()
        assertEquals("Tonggi duolar", lotin.binding.toolbar.title)
        assertEquals("Uydan chiqishda duo", lotin.binding.tvTitle.text.toString())
        assertEquals("Uydan chiqayotganda Allohga tavakkul qilinadi.", lotin.binding.tvText.text.toString())
        // The test stores no size first, so 18 sp is what shows by default. textSize is in pixels,
        // hence the conversion.
        val sp18 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, app.resources.displayMetrics)
        assertEquals(sp18, lotin.binding.tvText.textSize, 0.01f)
        // commit() writes at once, so the next open already reads the Cyrillic script and shows
        // the same entry in it.
        app.getSharedPreferences("prefs_transliteration", Context.MODE_PRIVATE).edit().putString("transliteration", Script.KIRILL.name).commit()
        val kiril = open(2).get()
        assertEquals("Тонгги дуолар", kiril.binding.toolbar.title)
        assertEquals("Уйдан чиқишда дуо", kiril.binding.tvTitle.text.toString())
    }

    @Test
    fun anHtmlEntryShowsItsMarkupAndImage() {
        val reader = open(3).get()
        val text = reader.binding.tvText.text as Spanned
        assertFalse(text.toString().contains("<p>"))
        val images = text.getSpans(0, text.length, ImageSpan::class.java)
        assertEquals(1, images.size)
        // The one inline image is 120 px wide. A name with no matching image still yields a 96 px
        // drawable rather than failing.
        assertEquals(120, images[0].drawable.bounds.width())
        assertEquals(96, ContextImageGetter(reader).getDrawable("no_such_image").bounds.width())
    }

    @Test
    fun favouriteOnThenOffChangesTheDatabase() {
        val reader = open(1).get()
        val item = RoboMenuItem(R.id.action_fav)
        // The same menu item is sent twice, so the action toggles: the flag is on after the first
        // call and off after the second.
        reader.onOptionsItemSelected(item)
        assertTrue(isFav(1))
        reader.onOptionsItemSelected(item)
        assertFalse(isFav(1))
    }

    @Test
    fun theSliderSizesAndStoresTheText() {
        val reader = open(1).get()
        // Setting the value fires the slider's listener, which both stores the size and resizes
        // the text. Reopening reads the size back onto the slider.
        reader.binding.slider.value = 24f
        assertEquals(24f, app.getSharedPreferences("theme_prefs_key", 0).getFloat("text_font_size", 0f))
        val sp24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, app.resources.displayMetrics)
        assertEquals(sp24, reader.binding.tvTitle.textSize, 0.01f)
        assertEquals(24f, open(1).get().binding.slider.value)
    }

    @Test
    fun aPositionSavedOnLeavingIsRestoredOnOpening() {
        val first = open(3)
        val reader = first.get()
        val content = reader.binding.scrollView.getChildAt(0)
        // Scrolling to half the content height gives a position above zero. The pause and stop
        // below are what save it.
        reader.binding.scrollView.scrollTo(0, content.height / 2)
        val saved = reader.binding.scrollView.scrollY
        first.pause().stop()
        val stored = app.getSharedPreferences("save_position_prefs", 0).getStringSet("read_positions_set", null)!!
        assertEquals(1, stored.size)
        assertTrue(stored.first().startsWith("3|||||||"))
        assertTrue(saved > 0)
        val again = open(3).get()
        // The restore happens later on the main looper, so the test waits for it and allows 2 px
        // of drift.
        idleUntil { again.binding.scrollView.scrollY > 0 }
        assertEquals(saved.toFloat(), again.binding.scrollView.scrollY.toFloat(), 2f)
    }

    @Test
    fun copyAndShareSendTheSelectionWithTheStoreLinkEvenWhenMadeBackward() {
        val tvTitle: TextView = open(2).get().binding.tvTitle
        // Anchoring at 4 and extending to 0 makes a backward selection, with its start after its
        // end. The copied text must still be the first four characters: 'Uyda' from 'Uydan
        // chiqishda duo'.
        android.text.Selection.setSelection(tvTitle.text as android.text.Spannable, 4)
        android.text.Selection.extendSelection(tvTitle.text as android.text.Spannable, 0)
        val callback = tvTitle.customSelectionActionModeCallback
        val menu: Menu = MenuBuilder(app)
        callback.onPrepareActionMode(null, menu)
        // The callback fills a fresh menu with exactly these two items. Item 100 copies and item
        // 200 shares, as the clicks below show.
        assertEquals(listOf("Nusxa olish", "Ulashish"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        callback.onActionItemClicked(null as ActionMode?, menu.findItem(100) as MenuItem)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val shared = "Uyda\n\nhttps://play.google.com/store/apps/details?id=uz.apps101.duolar_kitobi"
        assertEquals(shared, clip.getItemAt(0).text)
        callback.onActionItemClicked(null as ActionMode?, menu.findItem(200) as MenuItem)
        val chooser = shadowOf(app).nextStartedActivity
        // Sharing starts a chooser whose wrapped intent carries the same text as the clipboard:
        // the selection, a blank line, then the store link.
        assertEquals(shared, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theToolbarBackClosesTheScreen() {
        val reader = open(1).get()
        // The toolbar's navigation button is its first ImageButton child, and tapping it must
        // finish the activity.
        val nav = (0 until reader.binding.toolbar.childCount).map { reader.binding.toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }
        nav.performClick()
        assertTrue(reader.isFinishing)
    }
}
