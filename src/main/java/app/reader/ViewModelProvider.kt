package app.reader

/**
 * Resolves a view model for the activity: kind 0 gives [SearchViewModel],
 * any other kind [ContentViewModel].
 */
class ViewModelProvider(
    private val activity: b.r_2,
    private val kind: Int
) : () -> androidx.lifecycle.x0_2 {
    /**
     * Both branches differ only in the requested class; store, extras and scope are fetched again
     * on every call.
     */
    override fun invoke(): androidx.lifecycle.x0_2 =
        when (kind) {
            0 -> {
                val store = activity.f()
                val extras = activity.d()
                val scope = jb.c_2.H0(activity)
                jb.c_2.h1(SearchViewModel::class, store, extras, null, scope, null)
            }
            else -> {
                val store = activity.f()
                val extras = activity.d()
                val scope = jb.c_2.H0(activity)
                jb.c_2.h1(ContentViewModel::class, store, extras, null, scope, null)
            }
        }
}
