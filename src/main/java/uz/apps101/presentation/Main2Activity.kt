/*
 * Reading screen of one entry. The id comes from the intent, and mainTextSetupCoroutine fills the
 * fields and views. The slider, its listener and the favourite icon follow the loaded state.
 * onPause saves the scroll position that IndexedRunnable kind 1 restores.
 */
package uz.apps101.presentation

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.books.FavoritesRepository
import app.books.ItemDetail
import app.reader.FontPrefs
import app.reader.MainActivityFactoryLambda
import app.reader.ReadPositionsStore
import app.reader.SliderChangeListener
import app.reader.TransliterationPrefs
import app.reader.favorite
import app.reader.mainTextSetupCoroutine
import app.reader.unfavorite
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import uz.apps101.duolar_kitobi.R
import uz.apps101.duolar_kitobi.databinding.ActivityMain2Binding

/** The reading screen of one entry. */
class Main2Activity : AppCompatActivity() {
    lateinit var binding: ActivityMain2Binding
    lateinit var item: ItemDetail
    lateinit var prefs: SharedPreferences
    var itemId = 0
    var isFav = false
    var displayTitle = ""
    var displayText = ""
    var textFontSize = 18f
    /**
     * Any text containing '<' counts as markup, even a plain text with one lone '<'.
     */
    val isHtml get() = displayText.contains('<')
    val favoritesRepository = inject<FavoritesRepository>()
    val transliterationPrefs = inject<TransliterationPrefs>()
    val fontPrefs = lazy { MainActivityFactoryLambda(this, 0)() as FontPrefs }
    val readPositionsStore = lazy { MainActivityFactoryLambda(this, 2)() as ReadPositionsStore }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        itemId = intent.getIntExtra(EXTRA_ID, 0)
        lifecycleScope.launch {
            mainTextSetupCoroutine(this@Main2Activity, this@Main2Activity)
            // The value is set before the listener is added, so the initial value does not reach
            // SliderChangeListener.
            binding.slider.value = textFontSize
            binding.slider.addOnChangeListener(SliderChangeListener(this@Main2Activity, 0))
            // Rebuilds the menu so the icon shows the isFav loaded by the setup.
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main2_menu, menu)
        // This can run before the setup finishes, showing fav_off until invalidateOptionsMenu
        // runs.
        menu.findItem(R.id.action_fav).setIcon(if (isFav) R.drawable.fav_on else R.drawable.fav_off)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.action_fav) return super.onOptionsItemSelected(menuItem)
        if (isFav) unfavorite(this) else favorite(this)
        // isFav is flipped here, right after favorite or unfavorite is called, and the icon is
        // then redrawn.
        isFav = !isFav
        invalidateOptionsMenu()
        return true
    }

    /** Leaving the entry stores "id|||||||offset", the offset a fraction of the text's height. */
    override fun onPause() {
        super.onPause()
        val height = binding.scrollView.getChildAt(0).height
        // Example: scrollY 500 on 2000 px of content stores 0.25; a zero height stores 0 instead
        // of dividing by zero.
        val offset = if (height > 0) binding.scrollView.scrollY.toFloat() / height else 0f
        val store = readPositionsStore.value.prefs
        // Drops this entry's old record by its id prefix; the separator keeps id 1 from matching
        // 12. Building a new set leaves the set getStringSet returned unmodified.
        val positions = store.getStringSet("read_positions_set", emptySet())!!
            .filterNot { it.startsWith("$itemId|||||||") }.toMutableSet()
        positions.add("$itemId|||||||$offset")
        // apply writes asynchronously; LAST_READ_ID records this entry as the last one read.
        store.edit().putStringSet("read_positions_set", positions).putInt(MainActivity.LAST_READ_ID, itemId).apply()
    }

    companion object {
        const val EXTRA_ID = "id"
    }
}
