package app.reader

import android.content.Intent
import org.koin.core.parameter.parametersOf
import uz.apps101.presentation.MainActivity
import uz.apps101.presentation.SearchActivity

/**
 * Code 0 wraps the activity as Koin parameters, 1 opens the menu, 2 starts SearchActivity, others
 * build MainAdapter.
 */
class MainActivityFactory(private val activity: MainActivity, private val name: Int) : Function0<Any> {
    override fun invoke() = when (name) {
        0 -> parametersOf(activity)

        1, 2 -> when (name) {
            1 -> MainActivity.onMenuClick(activity)
            else -> activity.startActivity(Intent(activity, SearchActivity::class.java))
        }

        else -> MainAdapter(activity)
    }
}
