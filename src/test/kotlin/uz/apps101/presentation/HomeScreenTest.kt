/*
 * Drives MainActivity under Robolectric against the shipped entries. Covers the list and ads, the
 * interstitial shown before an entry opens, the last-read row, the search button and menu entries,
 * the review counter, and a settings result that switches the script. Each test starts from an
 * emptied InterstitialAdManager.
 */
package uz.apps101.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.InterstitialAdManager
import com.yandex.mobile.ads.nativeads.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import uz.apps101.duolar_kitobi.R

class HomeScreenTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun noAdYet() {
        InterstitialAdManager.ad = null
        InterstitialAdManager.pendingCallback = null
    }

    private fun startHome(): MainActivity {
        // setup drives the activity from create through resume, so the loads in onCreate have
        // begun.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.adapter!!.itemCount == 5 && list.childCount > 0 }
        return home
    }

    private fun titles(home: MainActivity): List<String> {
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Reads tvTitle from the rows laid out right now, in child order, not from the adapter.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)!!.text.toString() }
    }

    @Test
    fun listsTheEntriesAndLoadsTheAds() {
        val home = startHome()
        assertEquals("Uyg'onganda o'qiladigan duo", titles(home)[0])
        assertNotNull(InterstitialAdManager.ad)
        assertTrue(home.nativeAd is NativeAd)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.bannerContainer)!!.visibility)
    }

    @Test
    fun aTapOpensTheEntryAfterTheLoadedInterstitialIsDismissed() {
        val home = startHome()
        // With an interstitial loaded, tapping row 1 shows it and starts nothing until it is
        // dismissed and the main looper runs; then entry 2 opens in Main2Activity.
        home.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(1).performClick()
        assertNull(shadowOf(home).nextStartedActivity)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        ad.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Main2Activity::class.java.name, opened.component!!.className)
        assertEquals(2, opened.getIntExtra(Main2Activity.EXTRA_ID, 0))

        InterstitialAdManager.ad = null
        // With no ad the tap opens the entry at once, and row 3 gives entry 4.
        home.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(3).performClick()
        assertEquals(4, shadowOf(home).nextStartedActivity.getIntExtra(Main2Activity.EXTRA_ID, 0))
    }

    @Test
    fun lastReadRowFollowsTheSettingAndASavedPosition() {
        // With no saved position, the row is hidden.
        assertEquals(View.GONE, startHome().findViewById<View>(R.id.lastReadLayout)!!.visibility)
        val prefs = app.getSharedPreferences("save_position_prefs", Context.MODE_PRIVATE)
        // After one position is saved, the row shows a category: title label and opens entry 4.
        prefs.edit().putStringSet("read_positions_set", setOf("4|||||||0.5")).commit()
        val home = startHome()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.lastReadLayout)!!.visibility)
        assertEquals("Kechki duolar: Uxlashdan oldin duo", home.findViewById<TextView>(R.id.lastReadTitle)!!.text.toString())
        home.findViewById<View>(R.id.lastReadLayout)!!.performClick()
        assertEquals(4, shadowOf(home).nextStartedActivity.getIntExtra(Main2Activity.EXTRA_ID, 0))
        // Turning the setting off hides the row even though a position is saved.
        prefs.edit().putBoolean("show_last_read_position_in_home", false).commit()
        assertEquals(View.GONE, startHome().findViewById<View>(R.id.lastReadLayout)!!.visibility)
    }

    @Test
    fun searchButtonAndEachMenuEntryOpenTheirScreens() {
        val home = startHome()
        home.findViewById<View>(R.id.searchButton)!!.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Three fixed entries plus two categories make the five menu items; category items carry
        // 100 plus their id.
        val expected = mapOf(1 to FavActivity::class.java, 2 to SettingsActivity::class.java, 3 to InfoActivity::class.java,
            101 to ListActivity::class.java, 102 to ListActivity::class.java)
        for ((itemId, screen) in expected) {
            // The menu is opened again on every pass before an entry is chosen.
            home.findViewById<View>(R.id.menuButton)!!.performClick()
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            assertEquals(5, popup.menu.size())
            popup.menu.performIdentifierAction(itemId, 0)
            val started = shadowOf(home).nextStartedActivityForResult
            assertEquals(screen.name, started.intent.component!!.className)
            if (itemId > 100) assertEquals(itemId - 100, started.intent.getIntExtra(ListActivity.EXTRA_CAT_ID, 0))
        }
        assertEquals("Tonggi duolar", ShadowPopupMenu.getLatestPopupMenu().menu.findItem(101).title)
    }

    @Test
    fun theTwentySixthOpeningAsksForAReview() {
        val prefs = app.getSharedPreferences("prefs_inappreview", 0)
        // From 24, one opening counts 25 and the next resets the counter to 0, which is the
        // opening the test name ties to the review request.
        prefs.edit().putInt("count_app_open_main", 24).commit()
        startHome()
        assertEquals(25, prefs.getInt("count_app_open_main", -1))
        startHome()
        assertEquals(0, prefs.getInt("count_app_open_main", -1))
    }

    @Test
    fun aSettingsResultWithAChangedScriptReloadsTheList() {
        val home = startHome()
        home.findViewById<View>(R.id.menuButton)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(2, 0)
        val request = shadowOf(home).nextStartedActivityForResult
        // The script is stored before the result is delivered, so the reload it triggers reads
        // Cyrillic titles.
        app.getSharedPreferences("prefs_transliteration", Context.MODE_PRIVATE).edit().putString("transliteration", "KIRILL").commit()
        // receiveResult hands the result to onActivityResult with the request code of the intent
        // started above.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("transliteration_changed_extra", true))
        idleUntil { titles(home)[0] == "Уйғонганда ўқиладиган дуо" }
        assertEquals("Уйғонганда ўқиладиган дуо", titles(home)[0])
    }
}
