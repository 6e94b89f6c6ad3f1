/*
 * Builds two Koin module bodies by hand against Koin's internal API, which the file-level Suppress
 * and OptIn annotations allow. Each BeanDefinition pairs a type, an optional string qualifier and
 * a lambda from FactoryDefinition in the root scope. SingleInstanceFactory wraps definitions built
 * once and cached, and FactoryInstanceFactory those built anew on each lookup. indexPrimaryType
 * registers each one under the key of its type plus qualifier. When _createdAtStart is set, only
 * the singletons are added to eagerInstances, so Koin builds them as it starts rather than on
 * first use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package app.di

import androidx.recyclerview.widget.RecyclerView

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

import org.koin.core.module.Module

import org.koin.core.qualifier.StringQualifier

import org.koin.core.registry.ScopeRegistry

import uz.apps101.di.BaseDataSourceK

import app.books.AllBooksRepository
import app.books.DatabaseProvider
import app.books.CategoryBooksRepository
import app.books.FavoritesRepository
import app.books.Preferences
import app.books.SearchRepository

import app.reader.ListStore
import app.reader.MainViewModel
import app.reader.SearchViewModel
import app.reader.TransliterationPrefs
import app.reader.FontPrefs

/**
 * DatabaseProvider in appModuleOne is built from the BaseDataSourceK singleton of appModuleZero, so
 * both modules have to be loaded together.
 */
object ModuleDefinition {

    /**
     * Registers only the BaseDataSourceK singleton and checks _createdAtStart in the same way as
     * appModuleOne.
     */
    val appModuleZero: Module.() -> Unit = {
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        val baseDataSource = SingleInstanceFactory(
            BeanDefinition(rootQualifier, BaseDataSourceK::class, null, FactoryDefinition.baseDataSourceFactory, Kind.Singleton)
        )
        indexPrimaryType(baseDataSource)
        if (_createdAtStart) {
            // Adding the singleton here makes Koin build it during startup instead of on the first
            // get.
            eagerInstances.add(baseDataSource)
        }
    }

    /**
     * Several types are registered twice: AllBooksRepository, RecyclerView.LayoutManager, ListStore
     * and RecyclerView.Adapter. They are told apart only by their string qualifiers.
     * FactoryDefinition looks these up by the same literal names, so both sides must change
     * together.
     */
    val appModuleOne: Module.() -> Unit = {
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        val dataSource = SingleInstanceFactory(
            BeanDefinition(rootQualifier, DatabaseProvider::class, null, FactoryDefinition.databaseProviderFactory, Kind.Singleton)
        )
        indexPrimaryType(dataSource)
        // Singletons are created eagerly when the module is created at start.
        val eager = _createdAtStart
        if (eager) {
            // An eager DatabaseProvider runs databaseProviderFactory at start, so its get of
            // BaseDataSourceK also runs at start. If appModuleZero is not loaded, that get has no
            // matching definition.
            eagerInstances.add(dataSource)
        }
        val transliterationPrefs = SingleInstanceFactory(
            BeanDefinition(rootQualifier, TransliterationPrefs::class, null, FactoryDefinition.transliterationPrefsFactory, Kind.Singleton)
        )
        indexPrimaryType(transliterationPrefs)
        if (eager) {
            // The TransliterationPrefs singleton needs only the application context, which it
            // takes from the scope.
            eagerInstances.add(transliterationPrefs)
        }
        val fontPrefs = SingleInstanceFactory(
            BeanDefinition(rootQualifier, FontPrefs::class, null, FactoryDefinition.fontPrefsFactory, Kind.Singleton)
        )
        indexPrimaryType(fontPrefs)
        if (eager) {
            // The factory definitions that follow never go into eagerInstances, even when eager is
            // true. Each of them is built only when it is looked up. AllBooksRepository,
            // LayoutManager, ListStore and Adapter each appear under two distinct qualifiers.
            // Their keys therefore differ, and neither definition replaces the other.
            eagerInstances.add(fontPrefs)
        }
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, AllBooksRepository::class, StringQualifier("cats"), FactoryDefinition.catsFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, AllBooksRepository::class, StringQualifier("base"), FactoryDefinition.baseFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, SearchRepository::class, null, FactoryDefinition.searchRepositoryFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, FavoritesRepository::class, null, FactoryDefinition.favoritesRepositoryFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, CategoryBooksRepository::class, null, FactoryDefinition.categoryBooksRepositoryFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, MainViewModel::class, null, FactoryDefinition.mainViewModelFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, SearchViewModel::class, null, FactoryDefinition.searchViewModelFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, RecyclerView.LayoutManager::class, StringQualifier("mainactivity"), FactoryDefinition.mainActivityLayoutFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, RecyclerView.LayoutManager::class, StringQualifier("listactivity"), FactoryDefinition.listActivityLayoutFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, ListStore::class, StringQualifier("listactivity"), FactoryDefinition.listActivityStoreFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, ListStore::class, StringQualifier("mainactivity"), FactoryDefinition.mainActivityStoreFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, RecyclerView.Adapter::class, StringQualifier("mainactivity"), FactoryDefinition.mainActivityAdapterFactory, Kind.Factory)
        ))
        indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, RecyclerView.Adapter::class, StringQualifier("listactivity"), FactoryDefinition.listActivityAdapterFactory, Kind.Factory)
        ))
        val configStore = SingleInstanceFactory(
            BeanDefinition(rootQualifier, ConfigStore::class, null, FactoryDefinition.configStoreFactory, Kind.Singleton)
        )
        indexPrimaryType(configStore)
        if (eager) {
            // ConfigStore is not imported, so it resolves to a class in this app.di package. It is
            // cached as a singleton like the prefs above.
            eagerInstances.add(configStore)
        }
        val preferences = SingleInstanceFactory(
            BeanDefinition(rootQualifier, Preferences::class, null, FactoryDefinition.preferencesFactory, Kind.Singleton)
        )
        indexPrimaryType(preferences)
        if (eager) {
            // Lookups go by key, not by the order of registration. Registering this singleton
            // after the factories therefore changes nothing, because none of the keys in this
            // module repeat.
            eagerInstances.add(preferences)
        }
    }
}
