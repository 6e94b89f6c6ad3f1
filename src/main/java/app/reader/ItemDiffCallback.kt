/*
 * Tells DiffUtil that two book items are the same entry when their ids match, and unchanged when
 * they are equal.
 */
package app.reader

import app.books.SimpleBookItem

object ItemDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<SimpleBookItem>() {
    override fun areItemsTheSame(oldItem: SimpleBookItem, newItem: SimpleBookItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SimpleBookItem, newItem: SimpleBookItem): Boolean =
        oldItem == newItem
}
