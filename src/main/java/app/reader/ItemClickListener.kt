/*
 * Receives the SimpleBookItem of a tapped row; ListStore is one implementation.
 */
package app.reader

import app.books.SimpleBookItem

interface ItemClickListener {
    fun onItemClick(item: SimpleBookItem)
}
