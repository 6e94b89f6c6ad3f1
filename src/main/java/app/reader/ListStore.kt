package app.reader

import app.books.SimpleBookItem

/** The row listener Koin gives each ImageItemAdapter; a tap opens the entry as MultiClickListener does. */
class ListStore : ItemClickListener {
    var adapter: ImageItemAdapter? = null

    override fun onItemClick(item: SimpleBookItem) {
        MultiClickListener(adapter, 3, item).onClick(null)
    }
}
