/*
 * A list row for a book, where subtitle, catId and img default when callers omit them.
 */
package app.books

data class SimpleBookItem(
    val id: Int,
    val title: String,
    val subtitle: String = "",
    val text: String,
    val isFav: Boolean,
    val catId: Int = 0,
    val img: String = "",
)
