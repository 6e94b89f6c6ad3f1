/*
 * Fetches the favorites from the activity's repository on the caller's dispatcher. It then
 * switches to the main thread to pass them to the adapter and to show either the list or the
 * empty-state text.
 */
package app.reader

import android.view.View
import app.books.FavoritesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.apps101.presentation.FavActivity

class FavLoader(private val activity: FavActivity) {

    suspend fun run() {
        val repository: FavoritesRepository = activity.repository
        val items = repository.getFavorites()

        // Adapter and view updates must run on the main thread.
        withContext(Dispatchers.Main) {
            val favAdapter = activity.adapter
            favAdapter.submitList(items)

            if (items.isNotEmpty()) {
                activity.binding.recyclerView.setVisibility(View.VISIBLE)
                activity.binding.emptyText.setVisibility(View.INVISIBLE)
            } else {
                activity.binding.recyclerView.setVisibility(View.INVISIBLE)
                activity.binding.emptyText.setVisibility(View.VISIBLE)
            }
        }
    }
}
