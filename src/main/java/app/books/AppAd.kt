/*
 * Holds a title, a package name and an Int image for one app entry.
 */
package app.books

data class AppAd(
    val title: String,
    val packageName: String,
    val img: Int,
)
