package app.reader

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory(private val name: Int) : Function2<Scope, ParametersHolder, Any> {
    companion object {
        val prefsFactory = ServiceFactory(0)
        val itemFactory = ServiceFactory(1)
    }

    /**
     * Code 0 builds TransliterationPrefs from the application; any other code builds FontPrefs
     * from the Android context.
     */
    override fun invoke(single: Scope, bundle: ParametersHolder) = when (name) {
        0 -> TransliterationPrefs(single.androidApplication())
        else -> FontPrefs(single.androidContext())
    }
}
