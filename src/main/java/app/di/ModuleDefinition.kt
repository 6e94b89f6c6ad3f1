package app.di

import androidx.recyclerview.widget.j1_2
import androidx.recyclerview.widget.o0_2

import definitions.BeanDefinition
import definitions.Kind

import instances.FactoryInstanceFactory
import instances.SingleInstanceFactory

import modules.Module

import qualifiers.StringQualifier

import registry.ScopeRegistry

import uz.apps101.di.BaseDataSourceK

import app.books.AllBooksRepository
import app.books.BooksDataSource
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
 * BooksDataSource in appModuleOne is built from the BaseDataSourceK singleton of appModuleZero, so
 * both modules have to be loaded together.
 */
object ModuleDefinition {

    /**
     * Registers only the BaseDataSourceK singleton under the root scope qualifier, with no name
     * qualifier.
     */
    val appModuleZero: Module.() -> Unit = {
        val rootQualifier = ScopeRegistry.rootQualifier
        val baseDataSource = SingleInstanceFactory(
            BeanDefinition(rootQualifier, BaseDataSourceK::class, null, FactoryDefinition.baseDataSourceFactory, Kind.Singleton)
        )
        register(baseDataSource)
        if (createdAtStart) {
            // Added to the eager list only when the module is created at start.
            eagerInstances.add(baseDataSource)
        }
    }

    /**
     * Several types are registered twice: AllBooksRepository, j1_2, ListStore and o0_2. They are
     * told apart only by their string qualifiers. FactoryDefinition looks these up by the same
     * literal names, so both sides must change together.
     */
    val appModuleOne: Module.() -> Unit = {
        val rootQualifier = ScopeRegistry.rootQualifier
        val dataSource = SingleInstanceFactory(
            BeanDefinition(rootQualifier, BooksDataSource::class, null, FactoryDefinition.dataSourceFactory, Kind.Singleton)
        )
        register(dataSource)
        // Singletons are created eagerly when the module is created at start.
        val eager = createdAtStart
        if (eager) {
            // createdAtStart is read once into eager, so all five singletons in this body share
            // one decision.
            eagerInstances.add(dataSource)
        }
        val transliterationPrefs = SingleInstanceFactory(
            BeanDefinition(rootQualifier, TransliterationPrefs::class, null, FactoryDefinition.storeFactory, Kind.Singleton)
        )
        register(transliterationPrefs)
        if (eager) {
            eagerInstances.add(transliterationPrefs)
        }
        val fontPrefs = SingleInstanceFactory(
            BeanDefinition(rootQualifier, FontPrefs::class, null, FactoryDefinition.preferenceFactory, Kind.Singleton)
        )
        register(fontPrefs)
        if (eager) {
            eagerInstances.add(fontPrefs)
        }
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, AllBooksRepository::class, StringQualifier("cats"), FactoryDefinition.catsFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, AllBooksRepository::class, StringQualifier("base"), FactoryDefinition.baseFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, SearchRepository::class, null, FactoryDefinition.viewModelStoreFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, FavoritesRepository::class, null, FactoryDefinition.useCaseFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, CategoryBooksRepository::class, null, FactoryDefinition.interactorFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, MainViewModel::class, null, FactoryDefinition.catsViewModelFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, SearchViewModel::class, null, FactoryDefinition.viewModelFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, j1_2::class, StringQualifier("mainactivity"), FactoryDefinition.activityLayoutFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, j1_2::class, StringQualifier("listactivity"), FactoryDefinition.presenterFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, ListStore::class, StringQualifier("listactivity"), FactoryDefinition.listActivityFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, ListStore::class, StringQualifier("mainactivity"), FactoryDefinition.mainActivityFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, o0_2::class, StringQualifier("mainactivity"), FactoryDefinition.mainListFactory, Kind.Factory)
        ))
        register(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, o0_2::class, StringQualifier("listactivity"), FactoryDefinition.listFactory, Kind.Factory)
        ))
        val configStore = SingleInstanceFactory(
            BeanDefinition(rootQualifier, ConfigStore::class, null, FactoryDefinition.cacheFactory, Kind.Singleton)
        )
        register(configStore)
        if (eager) {
            // Factory-kind bindings above are never put on the eager list. Only
            // SingleInstanceFactory entries are.
            eagerInstances.add(configStore)
        }
        val preferences = SingleInstanceFactory(
            BeanDefinition(rootQualifier, Preferences::class, null, FactoryDefinition.repositoryFactory, Kind.Singleton)
        )
        register(preferences)
        if (eager) {
            // Preferences is a singleton, so every repository built by the factories above
            // receives the same instance.
            eagerInstances.add(preferences)
        }
    }
}
