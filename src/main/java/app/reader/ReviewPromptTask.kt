package app.reader

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.apps101.presentation.MainActivity

/**
 * Counts main-screen openings in private preferences. On every 26th opening it resets the counter
 * and runs ActivityCoroutine on the main thread.
 */
class ReviewPromptTask(private val activity: MainActivity) {
    suspend fun run() {
        val prefs = activity.getSharedPreferences("prefs_inappreview", Context.MODE_PRIVATE)
        val openCounter = prefs.getInt("count_app_open_main", 0) + 1

        prefs.edit().putInt("count_app_open_main", openCounter).apply()

        // Resetting to 0 restarts the count, so this repeats after another 26 openings.
        if (openCounter > 25) {
            prefs.edit().putInt("count_app_open_main", 0).apply()
            withContext(Dispatchers.Main) { ActivityCoroutine(activity).run() }
        }
    }
}
