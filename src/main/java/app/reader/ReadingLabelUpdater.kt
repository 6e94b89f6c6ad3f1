/*
 * Shows the title of the chapter at a saved reading position in MainActivity's last-read label. It
 * also makes that area open the position on click. The chapter comes from FavoritesRepository
 * through Koin, and the script preference chooses between Latin and Cyrillic title text.
 */
package app.reader

import androidx.lifecycle.lifecycleScope
import app.books.FavoritesRepository
import app.books.Script
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import uz.apps101.presentation.MainActivity

class ReadingLabelUpdater(
    private val activity: MainActivity,
    private val position: SearchValue
) {
    suspend fun run() {
        val transliterationPrefs = TransliterationPrefs(activity)
        val repository = activity.get<FavoritesRepository>()
        val chapter = repository.getItemDetail(position.id)
        val titleTextView = activity.binding.lastReadTitle
        val script = transliterationPrefs.getScript()
        // Latin script uses title, any other script uses titleKiril, and a non-empty catText is
        // put in front as "catText: title".
        val title = when {
            script == Script.LOTIN && chapter.catText.isNotEmpty() -> "${chapter.catText}: ${chapter.title}"
            script == Script.LOTIN -> chapter.title
            chapter.catText.isNotEmpty() -> "${chapter.catText}: ${chapter.titleKiril}"
            else -> chapter.titleKiril
        }
        titleTextView.setText(title)

        // The lifecycle scope attaches the listener on the main thread and skips it once the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            val lastReadLayout = activity.binding.lastReadLayout
            lastReadLayout.setOnClickListener(
                MultiClickListener(
                    activity,
                    1,
                    position
                )
            )
        }
    }
}
