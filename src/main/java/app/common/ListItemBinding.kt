/*
 * Binds the three views of the simple_item row layout, each looked up by id once when the binding
 * is built.
 */
package app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import uz.apps101.duolar_kitobi.R

/** View binding of simple_item. */
class ListItemBinding(@JvmField val root: View) {
    /**
     * The !! makes a missing id fail here, at construction, not on first use.
     */
    val imgList: ImageView = root.findViewById(R.id.imgList)!!
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)!!
    val tvSubtitle: TextView = root.findViewById(R.id.tvSubtitle)!!

    companion object {
        /**
         * Pass attach false when a RecyclerView adds the row itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ListItemBinding(inflater.inflate(R.layout.simple_item, parent, attach))
    }
}
