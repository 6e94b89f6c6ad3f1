/*
 * Runs the home screen. onCreate wires the layout, the list adapter and the view model, whose
 * LiveData is observed for as long as this activity lives. It then hooks the search and menu
 * buttons, shows or hides the last-read row, and starts the review prompt and three ad loads.
 * onMenuClick builds a popup of fixed entries plus one entry per category row in the database.
 * Only its settings entry returns through onActivityResult, which redraws and reloads the list or
 * re-runs showLastRead, depending on the extras that come back.
 */
package uz.apps101.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.books.DatabaseProvider
import app.books.Script
import app.reader.FinishOrNavigateAction
import app.reader.ImageItemAdapter
import app.reader.InterstitialAdManager
import app.reader.MainActivityConsumer
import app.reader.MainActivityFactory
import app.reader.MainViewModel
import app.reader.ObserverFunctionAdapter
import app.reader.ReadPositionsStore
import app.reader.ReadingLabelUpdater
import app.reader.ReviewPromptTask
import app.reader.TransliterationPrefs
import app.reader.ViewModelLoader
import app.reader.ViewModelProvider
import app.ui.BannerAdLoader
import app.ui.NativeAdListener
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import uz.apps101.duolar_kitobi.R
import uz.apps101.duolar_kitobi.databinding.ActivityMainBinding

/** The home screen: every entry, the last read one, search, the menu and the ads. */
class MainActivity : AppCompatActivity() {
    /**
     * Set at the start of onCreate; onMenuClick reads menuButton through it, so the menu must not
     * be built before onCreate has run.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Built on first use, when onCreate attaches it to the list; onActivityResult later redraws
     * through this same instance.
     */
    val adapter by lazy { MainActivityFactory(this, 3)() as ImageItemAdapter }
    /**
     * Starts null; HomeScreenTest expects a NativeAd here once the home screen has started.
     */
    var nativeAd: NativeAd? = null
    private lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.recyclerView.layoutManager = get<RecyclerView.LayoutManager>(named("mainactivity"))
        binding.recyclerView.adapter = adapter
        viewModel = ViewModelProvider(this, 1)() as MainViewModel
        // With this activity as the lifecycle owner, updates arrive only while it is at least
        // started, and they stop once it is destroyed.
        viewModel.publicLiveData.observe(this, ObserverFunctionAdapter(0, MainActivityConsumer(this, 0)))

        binding.searchButton.setOnClickListener { FinishOrNavigateAction(this, 1).run() }
        binding.menuButton.setOnClickListener { MainActivityFactory(this, 1)() }
        showLastRead()

        lifecycleScope.launch { ReviewPromptTask(this@MainActivity).run() }
        InterstitialAdManager.loadAd(this)
        BannerAdLoader.loadBannerAd(this, getString(R.string.banner_id), binding.bannerContainer)
        val nativeLoader = NativeAdLoader(this)
        // The listener is attached before loadAd so the load result has a receiver.
        nativeLoader.setNativeAdLoadListener(NativeAdListener(MainActivityConsumer(this, 1)))
        nativeLoader.loadAd(NativeAdRequestConfiguration.Builder(getString(R.string.native_id)).build())
    }

    /** The last read entry, when the setting is on and a position is saved. */
    private fun showLastRead() {
        val store = ReadPositionsStore(this)
        val positions = store.getReadPositions()
        val lastId = store.prefs.getInt(LAST_READ_ID, -1)
        // Prefers the saved position matching the last read id, then the first saved one, then
        // null; with saved ids 4 and 7, a last id of 7 gives 7 and no stored id (-1) gives 4.
        val position = positions.firstOrNull { it.id == lastId } ?: positions.firstOrNull()
        // The setting defaults to on, and a null position hides the row even when the setting is
        // on.
        if (store.prefs.getBoolean("show_last_read_position_in_home", true) && position != null) {
            binding.lastReadLayout.visibility = View.VISIBLE
            lifecycleScope.launch { ReadingLabelUpdater(this@MainActivity, position).run() }
        } else {
            binding.lastReadLayout.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SETTINGS_REQUEST || resultCode != Activity.RESULT_OK || data == null) return
        // notifyDataSetChanged redraws the rows already shown, and the reload on the IO dispatcher
        // fetches the entries again; HomeScreenTest expects Cyrillic titles after a script change.
        if (data.getBooleanExtra("transliteration_changed_extra", false) || data.getBooleanExtra("font_changed_extra", false)) {
            adapter.notifyDataSetChanged()
            lifecycleScope.launch(Dispatchers.IO) { ViewModelLoader(viewModel).run() }
        }
        // Checked separately from the block above, so one result can trigger both steps.
        if (data.getBooleanExtra("show_last_read_position_home_changed_extra", false)) showLastRead()
    }

    companion object {
        const val SETTINGS_REQUEST = 1
        const val LAST_READ_ID = "last_read_id"

        /** The home menu: favourites, settings, info and each category's list. */
        @JvmStatic
        fun onMenuClick(activity: MainActivity) {
            val popup = PopupMenu(activity, activity.binding.menuButton)
            popup.menu.add(0, 1, 0, R.string.favorites)
            popup.menu.add(0, 2, 1, R.string.settings)
            popup.menu.add(0, 3, 2, R.string.info)
            // The Latin script reads categories from cats; any other script reads them from
            // cats_kirill.
            val table = if (activity.get<TransliterationPrefs>().getScript() == Script.LOTIN) "cats" else "cats_kirill"
            val cursor = activity.get<DatabaseProvider>().openDatabase().query("SELECT _id, title FROM $table")
            // Keeps each title by category id for the click handler, which runs after the cursor
            // is closed.
            val titles = HashMap<Int, String>()
            while (cursor.moveToNext()) {
                titles[cursor.getInt(0)] = cursor.getString(1)
                // The item id is 100 plus the category id and the order is 3 plus the row index,
                // so categories follow the fixed entries; _id 1 on the first row becomes item 101
                // at order 3.
                popup.menu.add(1, 100 + cursor.getInt(0), 3 + cursor.position, cursor.getString(1))
            }
            cursor.close()
            // Ids 1 to 3 open fixed screens. Any other id is a category, recovered by subtracting
            // 100, so item 101 opens ListActivity for category 1 with its stored title.
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    1 -> activity.startActivity(Intent(activity, FavActivity::class.java))
                    2 -> @Suppress("DEPRECATION")
                        // Started for a result, so the changes come back to onActivityResult under
                        // SETTINGS_REQUEST.
                        activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), SETTINGS_REQUEST)
                    3 -> activity.startActivity(Intent(activity, InfoActivity::class.java))
                    else -> activity.startActivity(
                        Intent(activity, ListActivity::class.java)
                            .putExtra(ListActivity.EXTRA_CAT_ID, item.itemId - 100)
                            .putExtra(ListActivity.EXTRA_CAT_TITLE, titles[item.itemId - 100])
                    )
                }
                true
            }
            popup.show()
        }
    }
}
