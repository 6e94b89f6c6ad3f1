/*
 * Searches as the user types, but waits for a pause. Each text change cancels the pending Timer
 * and schedules a SearchTimerTask for the new text SEARCH_DELAY_MS later, so only the last edit in
 * a burst is searched. onDestroy cancels whatever is still pending.
 */
package uz.apps101.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.books.SearchRepository
import app.dispatch.SwitchLambda
import app.reader.ImageItemAdapter
import app.reader.SearchBarClickListener
import app.reader.SearchTimerTask
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import uz.apps101.duolar_kitobi.databinding.ActivitySearchBinding
import java.util.Timer

/** Searches every entry as the user types. */
class SearchActivity : AppCompatActivity() {
    lateinit var binding: ActivitySearchBinding
    val repository: SearchRepository by inject()
    /**
     * Comes from Koin under the listactivity qualifier and is built on first use, when onCreate
     * attaches it.
     */
    val adapter by lazy { get<RecyclerView.Adapter<*>>(named("listactivity")) { SwitchLambda(24, this).createPresenter() } as ImageItemAdapter }
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = get<RecyclerView.LayoutManager>(named("listactivity"))
        binding.recyclerView.adapter = adapter
        binding.back.setOnClickListener(SearchBarClickListener(this, 0))
        binding.clear.setOnClickListener(SearchBarClickListener(this, 1))
        binding.searchEditText.doAfterTextChanged { text ->
            timer?.cancel()
            // A fresh Timer is needed each time because a cancelled Timer accepts no new tasks.
            // Typing a then ab 300 ms apart runs only the ab search, 500 ms after the second
            // keystroke, on the Timer's own thread.
            timer = Timer().apply { schedule(SearchTimerTask(this@SearchActivity, text!!), SEARCH_DELAY_MS) }
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val SEARCH_DELAY_MS = 500L
    }
}
