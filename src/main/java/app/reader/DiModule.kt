/*
 * Registers the transliteration and font preference classes as unqualified Koin singletons, each
 * built by its matching ServiceFactory instance on first request.
 */
package app.reader

import org.koin.core.definition.Definition
import org.koin.core.module.Module

object DiModule : Function1<Module, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {
        module.single<TransliterationPrefs>(null, false,
            ServiceFactory.transliterationPrefsFactory as Definition<TransliterationPrefs>)

        module.single<FontPrefs>(null, false,
            ServiceFactory.fontPrefsFactory as Definition<FontPrefs>)
    }
}
