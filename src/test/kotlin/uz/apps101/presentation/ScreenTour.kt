package uz.apps101.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import uz.apps101.duolar_kitobi.R

/**
 * The README's start command: starts the app from the manifest's launcher under Robolectric, writes
 * target/screens/home.png, then opens each screen named in -Dscreens (default: all) from the home as a
 * person would and writes its PNG. Not run by the test suite (its name doesn't end in Test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenTour : AppTest() {
    @Test
    fun tour() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val home = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get() as MainActivity
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.childCount > 0 }
        println("screen: " + screenshot(home, "home"))
        val wanted = System.getProperty("screens", "reading,search,favourites,category,info,settings").split(',')
        for (name in wanted) {
            when (name) {
                "reading" -> {
                    list.getChildAt(0).performClick()
                    ShadowDialog.getLatestDialog()?.dismiss() // the interstitial shown before the entry opens
                }
                "search" -> home.findViewById<View>(R.id.searchButton)!!.performClick()
                "favourites" -> menu(home, 1)
                "settings" -> menu(home, 2)
                "info" -> menu(home, 3)
                "category" -> menu(home, 101)
                else -> continue
            }
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(home).nextStartedActivity ?: continue
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            idleUntil(1500) { false } // lets background loads draw
            println("screen: " + screenshot(screen, name))
        }
    }

    private fun menu(home: MainActivity, itemId: Int) {
        home.findViewById<View>(R.id.menuButton)!!.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        popup.menu.performIdentifierAction(itemId, 0)
    }
}
