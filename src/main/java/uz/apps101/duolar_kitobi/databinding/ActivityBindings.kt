/*
 * Builds view bindings by hand for four screen layouts. Each class inflates its layout with no
 * parent and looks up its views by id once. A missing id fails with a NullPointerException while
 * the binding is constructed, not later on first use. The activities call inflate, then pass root
 * to setContentView.
 */
package uz.apps101.duolar_kitobi.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import uz.apps101.duolar_kitobi.R

/** View bindings of the screens' layouts (what AGP's view binding would generate, by hand). */
class ActivityMainBinding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val menuButton: View = root.findViewById(R.id.menuButton)!!
    val searchButton: View = root.findViewById(R.id.searchButton)!!
    val lastReadLayout: LinearLayout = root.findViewById(R.id.lastReadLayout)!!
    val lastReadTitle: TextView = root.findViewById(R.id.lastReadTitle)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    val bannerContainer: FrameLayout = root.findViewById(R.id.bannerContainer)!!

    companion object {
        /**
         * With a null parent the root's layout_ attributes are dropped; setContentView(View) then
         * makes it fill the window.
         */
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}

/**
 * Reading screen: Main2Activity sets the slider from textFontSize, and saves the scroll offset of
 * scrollView's first child as a fraction of its height.
 */
class ActivityMain2Binding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val slider: Slider = root.findViewById(R.id.slider)!!
    val scrollView: ScrollView = root.findViewById(R.id.scrollView)!!
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)!!
    val tvText: TextView = root.findViewById(R.id.tvText)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMain2Binding(inflater.inflate(R.layout.activity_main2, null))
    }
}

/**
 * Search screen: IndexedRunnable kind 25 shows progressBar and hides searchImage before it
 * launches the search.
 */
class ActivitySearchBinding(val root: View) {
    val back: View = root.findViewById(R.id.back)!!
    val clear: View = root.findViewById(R.id.clear)!!
    val searchEditText: EditText = root.findViewById(R.id.searchEditText)!!
    val searchImage: View = root.findViewById(R.id.searchImage)!!
    val progressBar: View = root.findViewById(R.id.progressBar)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    val emptyText: TextView = root.findViewById(R.id.emptyText)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null))
    }
}

/** activity_list: the favourites, category and info screens. */
class ActivityListBinding(val root: View) {
    /**
     * Shared by FavActivity, ListActivity and InfoActivity; each sets its own toolbar title.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    val emptyText: TextView = root.findViewById(R.id.emptyText)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityListBinding(inflater.inflate(R.layout.activity_list, null))
    }
}
