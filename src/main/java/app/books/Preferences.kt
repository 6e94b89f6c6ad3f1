package app.books

/** Whether the Kiril forms are offered; the repositories and the settings screen read it. */
class Preferences {
    var transliterate: Boolean = true
}
