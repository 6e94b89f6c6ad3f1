/*
 * Shows book items as list rows, each with a bold title, a hidden subtitle and one shared image.
 * Clicks are passed to the listener.
 */
package app.reader

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import app.books.SimpleBookItem
import app.common.ListItemBinding

class ImageItemAdapter (
    activity: Activity,
    private val imageRes: Int,
    private val listener: ItemClickListener,
    private val settings: FontPrefs
) : ListAdapter<SimpleBookItem, ListItemHolder>(
    ItemDiffCallback
) {
    val context: Context = activity

    init {
        // A listener that is also a ListStore is given this adapter, so it can push new lists into
        // it.
        if (listener is ListStore) listener.adapter = this
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListItemHolder {
        val binding = ListItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ListItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        val term = getItem(position)
        holder.binding.run {
            // Fonts are read from FontPrefs on every bind, so rows that are bound again pick up a
            // changed font setting.
            val font = settings.getFont()
            tvTitle.typeface = ResourcesCompat.getFont(context, font.boldRes)
            tvSubtitle.typeface = ResourcesCompat.getFont(context, settings.getFont().regularRes)
            tvTitle.text = term.title.trim()
            // The subtitle is always emptied and hidden. Recycled rows therefore never keep old
            // text.
            tvSubtitle.text = "".trim()
            tvSubtitle.visibility = View.GONE
            imgList.setImageResource(imageRes)

            // The click hands over the bound item, not its position, so later list changes can't
            // shift the target.
            root.setOnClickListener {
                listener.onItemClick(term)
            }
        }
    }
}
