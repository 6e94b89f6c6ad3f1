/*
 * Shows one category's entries. The intent extras give the category id and title, a
 * SearchViewModel's LiveData feeds the adapter Koin supplies, and observeDataCoroutine loads the
 * category on the IO dispatcher.
 */
package uz.apps101.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.books.SimpleBookItem
import app.dispatch.SwitchLambda
import app.reader.ImageItemAdapter
import app.reader.ObserverFunctionAdapter
import app.reader.SearchViewModel
import app.reader.ViewModelProvider
import app.reader.observeDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import uz.apps101.duolar_kitobi.databinding.ActivityListBinding

/** The entries of one category. */
class ListActivity : AppCompatActivity() {
    lateinit var binding: ActivityListBinding
    /**
     * Built lazily with SwitchLambda kind 23 parameters; the cast throws if Koin returns another
     * adapter type.
     */
    val adapter by lazy { get<RecyclerView.Adapter<*>>(named("listactivity")) { SwitchLambda(23, this).createPresenter() } as ImageItemAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title extra leaves the toolbar title null.
        binding.toolbar.title = intent.getStringExtra(EXTRA_CAT_TITLE)
        binding.recyclerView.layoutManager = get<RecyclerView.LayoutManager>(named("listactivity"))
        binding.recyclerView.adapter = adapter
        val viewModel = ViewModelProvider(this, 0)() as SearchViewModel
        @Suppress("UNCHECKED_CAST")
        viewModel.publicLiveData.observe(this, ObserverFunctionAdapter(1) { adapter.submitList(it as List<SimpleBookItem>?) })
        // A missing cat_id extra gives 0.
        val catId = intent.getIntExtra(EXTRA_CAT_ID, 0)
        lifecycleScope.launch(Dispatchers.IO) { observeDataCoroutine(viewModel, catId) }
    }

    companion object {
        const val EXTRA_CAT_ID = "cat_id"
        const val EXTRA_CAT_TITLE = "cat_title"
    }
}
