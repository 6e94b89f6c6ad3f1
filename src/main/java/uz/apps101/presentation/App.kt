/*
 * Starts Koin once when the application process is created, giving it the application context and
 * three modules: two built from ModuleDefinition's declarations, plus MarkupConfig's config.
 */
package uz.apps101.presentation

import android.app.Application
import app.di.ModuleDefinition
import app.reader.MarkupConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(module(moduleDeclaration = ModuleDefinition.appModuleZero), module(moduleDeclaration = ModuleDefinition.appModuleOne), MarkupConfig.config)
        }
    }
}
