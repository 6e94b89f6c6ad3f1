/*
 * Shows the favourites in a RecyclerView whose adapter and layout manager come from Koin under the
 * listactivity qualifier; FavLoader fills the list on the IO dispatcher.
 */
package uz.apps101.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.books.FavoritesRepository
import app.dispatch.SwitchLambda
import app.reader.FavLoader
import app.reader.ImageItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import uz.apps101.duolar_kitobi.R
import uz.apps101.duolar_kitobi.databinding.ActivityListBinding

/** The favourite entries, loaded again each time the screen shows. */
class FavActivity : AppCompatActivity() {
    lateinit var binding: ActivityListBinding
    val repository: FavoritesRepository by inject()
    /**
     * Built on first use with the parameters of SwitchLambda kind 22, then cast to
     * ImageItemAdapter; any other adapter type throws ClassCastException.
     */
    val adapter by lazy { get<RecyclerView.Adapter<*>>(named("listactivity")) { SwitchLambda(22, this).createPresenter() } as ImageItemAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.favorites)
        binding.recyclerView.layoutManager = get<RecyclerView.LayoutManager>(named("listactivity"))
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Each resume launches a fresh load, so favourites changed on the reading screen show on
        // return.
        lifecycleScope.launch(Dispatchers.IO) { FavLoader(this@FavActivity).run() }
    }
}
