/*
 * Gives an activity a WrappedResources built once, lazily, from the platform resources, and keeps
 * a static way to reach the unwrapped ones.
 */
package resourcewrap

import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity

/** An activity whose resources are wrapped; getSuperResources gives the unwrapped ones. */
open class ResourcesActivity : AppCompatActivity() {
    /**
     * super.getResources is read on first use, not when the activity is constructed.
     */
    private val wrapped by lazy { WrappedResources(super.getResources()) }

    override fun getResources(): Resources = wrapped

    companion object {
        @JvmStatic
        fun getSuperResources(activity: ResourcesActivity): Resources = activity.superResources()
    }

    /**
     * Needed because the companion cannot call super on the activity from outside it.
     */
    private fun superResources(): Resources = super.getResources()
}

@Suppress("DEPRECATION")
class WrappedResources(val base: Resources) : Resources(base.assets, base.displayMetrics, base.configuration)
