package app.books

// Detail data class for individual items
data class ItemDetail(
    val id: Int,
    val title: String,
    val text: String,
    val isFav: Boolean,
    val catId: Int = 0,
    val titleKiril: String,
    val textKiril: String,
    val catText: String,
)
