/*
 * Builds the app list from three parallel resource arrays and shows it in a RecyclerView through
 * an inline adapter of simple_item rows. Each row shows the title, the package name and the image.
 * A tap hands the row's AppAd to MultiClickListener kind 0.
 */
package uz.apps101.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.books.AppAd
import app.common.ListItemBinding
import app.reader.ListItemHolder
import app.reader.MultiClickListener
import uz.apps101.duolar_kitobi.R
import uz.apps101.duolar_kitobi.databinding.ActivityListBinding

/** A list of apps; a tap opens the app's store page. */
class InfoActivity : AppCompatActivity() {
    lateinit var binding: ActivityListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.info)
        val titles = resources.getStringArray(R.array.info_app_titles)
        val packages = resources.getStringArray(R.array.info_app_packages)
        val images = resources.obtainTypedArray(R.array.info_app_images)
        // The arrays must line up: titles sets the count, so a shorter packages array throws
        // ArrayIndexOutOfBoundsException, and a missing image gives id 0.
        val apps = titles.indices.map { AppAd(titles[it], packages[it], images.getResourceId(it, 0)) }
        // The ids are read first; the TypedArray must not be used after recycle.
        images.recycle()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<ListItemHolder>() {
            override fun getItemCount() = apps.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ListItemHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
                holder.binding.tvTitle.text = apps[position].title
                holder.binding.tvSubtitle.text = apps[position].packageName
                holder.binding.imgList.setImageResource(apps[position].img)
                // A new listener is set on every bind, so a recycled row opens the app it is bound
                // to now.
                holder.binding.root.setOnClickListener(MultiClickListener(this@InfoActivity, 0, apps[position]))
            }
        }
    }
}
