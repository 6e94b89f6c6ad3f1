/*
 * Resolves a Koin view model with the activity's view model store, its default creation extras and
 * its Koin scope, so the model lives in the activity's store. The opt-in covers the Koin calls
 * marked internal.
 */
@file:OptIn(KoinInternalApi::class)

package app.reader

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves a view model for the activity: kind 0 gives [SearchViewModel],
 * any other kind [MainViewModel].
 */
class ViewModelProvider(
    private val activity: androidx.activity.ComponentActivity,
    private val kind: Int
) : () -> androidx.lifecycle.ViewModel {
    /**
     * The branches differ only in the class; the store, extras and scope are read fresh on each
     * call.
     */
    override fun invoke(): androidx.lifecycle.ViewModel =
        when (kind) {
            0 -> {
                val store = activity.viewModelStore
                val extras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(SearchViewModel::class, store, extras = extras, scope = scope)
            }
            else -> {
                val store = activity.viewModelStore
                val extras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(MainViewModel::class, store, extras = extras, scope = scope)
            }
        }
}
