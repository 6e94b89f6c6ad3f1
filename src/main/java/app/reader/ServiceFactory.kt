/*
 * Builds the preference objects for Koin definitions.
 */
package app.reader

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory(private val code: Int) : Function2<Scope, ParametersHolder, Any> {
    companion object {
        val transliterationPrefsFactory = ServiceFactory(0)
        val fontPrefsFactory = ServiceFactory(1)
    }

    /**
     * The parameters are ignored. Code 0 builds transliteration prefs from the scope's
     * Application. Every other code builds font prefs from the Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = when (code) {
        0 -> TransliterationPrefs(scope.androidApplication())
        else -> FontPrefs(scope.androidContext())
    }
}
