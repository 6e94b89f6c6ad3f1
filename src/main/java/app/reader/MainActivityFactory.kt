package app.reader

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import uz.apps101.presentation.MainActivity
import uz.apps101.presentation.SearchActivity

/**
 * Code 0 wraps the activity as Koin parameters, 1 opens the menu, 2 starts SearchActivity, others
 * give the home list's adapter from Koin.
 */
class MainActivityFactory(private val activity: MainActivity, private val code: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (code) {
        0 -> parametersOf(activity)

        1, 2 -> when (code) {
            1 -> MainActivity.onMenuClick(activity)
            else -> activity.startActivity(Intent(activity, SearchActivity::class.java))
        }

        else -> activity.get<RecyclerView.Adapter<*>>(named("mainactivity"), MainActivityFactory(activity, 0) as () -> ParametersHolder)
    }
}
