package recycler

import androidx.recyclerview.widget.RecyclerView

/** A view holder of a RecyclerView, null until one is set. */
open class RecyclerContainer(var recyclerView: RecyclerView?)

/** Drives the RecyclerView of a container. */
class RecyclerController(val recyclerView: RecyclerView, val container: RecyclerContainer)
