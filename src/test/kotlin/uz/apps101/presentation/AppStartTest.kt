/*
 * Starts the app under Robolectric and checks that App is the application and that Koin's global
 * context exists. Then checks that MainActivity's list reaches five entries before screenshot is
 * called with the name home.
 */
package uz.apps101.presentation

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import uz.apps101.duolar_kitobi.R

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {
    @Test
    fun launcherStartsKoinAndShowsTheHomeList() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(GlobalContext.getOrNull() != null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list fills after setup returns, so the test idles until five items exist and at
        // least one row is laid out.
        idleUntil { list.adapter!!.itemCount == 5 && list.childCount > 0 }
        assertEquals(5, list.adapter!!.itemCount)
        screenshot(activity, "home")
    }
}
