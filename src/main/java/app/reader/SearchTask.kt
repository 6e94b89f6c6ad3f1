/*
 * Runs a book search for the query through the activity's SearchRepository on the caller's
 * dispatcher. Then, on the main thread, it shows the results, hides the progress bar, restores the
 * search icon and chooses between the list and the empty-state text.
 */
package app.reader

import android.view.View
import app.books.SearchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.apps101.presentation.SearchActivity

class SearchTask(
    private val activity: SearchActivity,
    private val query: String
) {
    suspend fun run() {
        val repository: SearchRepository = activity.repository
        val results = repository.searchBooks(query)

        withContext(Dispatchers.Main) {
            val adapter = activity.adapter
            adapter.submitList(results)

            activity.binding.progressBar.setVisibility(View.INVISIBLE)
            activity.binding.searchImage.setVisibility(View.VISIBLE)

            // An empty result list shows the empty text in place of the list.
            if (results.isNotEmpty()) {
                activity.binding.recyclerView.setVisibility(View.VISIBLE)
                activity.binding.emptyText.setVisibility(View.INVISIBLE)
            } else {
                activity.binding.recyclerView.setVisibility(View.INVISIBLE)
                activity.binding.emptyText.setVisibility(View.VISIBLE)
            }
        }
    }
}
