/*
 * Handles a search-bar button click: action 0 closes SearchActivity, and any other value clears
 * the search field.
 */
package app.reader

import android.view.View
import uz.apps101.presentation.SearchActivity

class SearchBarClickListener(
    private val activity: SearchActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.binding.searchEditText.text.clear()
            }
        }
    }
}
