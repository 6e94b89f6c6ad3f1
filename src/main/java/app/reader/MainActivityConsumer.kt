/*
 * Handles a value that arrives for MainActivity.
 */
package app.reader

import androidx.recyclerview.widget.ListAdapter
import com.yandex.mobile.ads.nativeads.NativeAd
import uz.apps101.presentation.MainActivity

class MainActivityConsumer(private val activity: MainActivity, private val code: Int) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: Any?) {
        when (code) {
            // Code 0 treats the value as the home list and passes it to the adapter; a null value
            // clears the list. Any other code stores the value as the native ad, and the cast
            // throws if the value is null or of another type.
            0 -> (activity.adapter as ListAdapter<Any, *>).submitList(any as List<Any>?)
            else -> activity.nativeAd = any as NativeAd
        }
    }
}
