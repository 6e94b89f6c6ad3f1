/*
 * Runs one of two actions on an activity, chosen by kind; other kinds do nothing.
 */
package app.tasks

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.reader.SearchTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.apps101.presentation.Main2Activity
import uz.apps101.presentation.SearchActivity

/** Kind 1 scrolls Main2Activity back to the saved position of its entry; kind 25 searches [value]. */
class IndexedRunnable(private val activity: Activity, private val kind: Int, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                // This cast throws ClassCastException if the activity is of another type.
                val reader = activity as Main2Activity
                // Returns without scrolling when no saved position matches the entry's id.
                val saved = reader.readPositionsStore.value.getReadPositions().firstOrNull { it.id == reader.itemId }
                    ?: return
                val content = reader.binding.scrollView.getChildAt(0)
                // The saved position is a fraction of the content height: 0.5 on 2000 px of
                // content scrolls to y 1000.
                reader.binding.scrollView.scrollTo(0, (saved.position * content.height).toInt())
            }
            25 -> {
                val search = activity as SearchActivity
                search.binding.progressBar.visibility = View.VISIBLE
                search.binding.searchImage.visibility = View.INVISIBLE
                // The progress bar is shown first; the search then runs on the IO dispatcher in
                // the activity's lifecycle scope, so it is cancelled when the activity is
                // destroyed.
                search.lifecycleScope.launch(Dispatchers.IO) { SearchTask(search, value.toString()).run() }
            }
        }
    }
}
