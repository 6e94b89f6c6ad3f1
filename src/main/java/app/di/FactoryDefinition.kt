/*
 * Holds the lambdas that the Koin definitions in ModuleDefinition call to build each object, each
 * taking the resolving Scope and the caller's ParametersHolder. Dependencies come from
 * scope.get(), matched by type, or by type plus a string qualifier where a type is registered more
 * than once. Whether a lambda's result is shared or new on each lookup is set by the Singleton or
 * Factory kind it is registered with, not by the lambda. Only the two adapter lambdas read call
 * parameters.
 */
package app.di

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext

import org.koin.core.parameter.ParametersHolder

import org.koin.core.qualifier.StringQualifier

import org.koin.core.scope.Scope

import app.books.AllBooksRepository
import app.books.CategoryBooksRepository
import app.books.FavoritesRepository
import app.books.Preferences
import app.books.SearchRepository

import uz.apps101.di.BaseDataSourceK
import uz.apps101.duolar_kitobi.R

import app.reader.DuolarDatabaseHelper
import app.reader.FontPrefs
import app.reader.ImageItemAdapter
import app.reader.ListStore
import app.reader.MainViewModel
import app.reader.SearchViewModel
import app.reader.TransliterationPrefs

/**
 * Definition lambdas registered by [ModuleDefinition].
 */
object FactoryDefinition {

    /**
     * Registered as the factory for SearchViewModel. It takes the unqualified
     * CategoryBooksRepository, so each view model gets a fresh repository from
     * categoryBooksRepositoryFactory.
     */
    val searchViewModelFactory = { scope: Scope, _: ParametersHolder ->
        SearchViewModel(scope.get())
    }
    /**
     * Same body as listActivityLayoutFactory. The two are registered under the "mainactivity" and
     * "listactivity" qualifiers.
     */
    val mainActivityLayoutFactory = { scope: Scope, _: ParametersHolder ->
        LinearLayoutManager(scope.androidApplication())
    }
    /**
     * Registered with Kind.Factory, so each lookup of the "listactivity" layout manager builds a
     * new one on the application context.
     */
    val listActivityLayoutFactory = { scope: Scope, _: ParametersHolder ->
        LinearLayoutManager(scope.androidApplication())
    }
    /**
     * Registered as a factory, so each lookup creates a new ListStore; the adapter from
     * listActivityAdapterFactory receives its own instance rather than one shared with other
     * lookups.
     */
    val listActivityStoreFactory = { _: Scope, _: ParametersHolder ->
        ListStore()
    }
    /**
     * Same as listActivityStoreFactory, under the "mainactivity" qualifier.
     */
    val mainActivityStoreFactory = { _: Scope, _: ParametersHolder ->
        ListStore()
    }
    /**
     * The caller must pass an Activity as parameter 0. getIdentifier returns 0 when the app
     * package has no drawable named img_main_list, so 0 selects R.drawable.icitem. The last
     * scope.get() is resolved by the type of ImageItemAdapter's fourth constructor parameter.
     */
    val mainActivityAdapterFactory = { scope: Scope, parametersHolder: ParametersHolder ->
        val activity: Activity = parametersHolder.elementAt(0, Activity::class)
        val imgRes = scope.androidApplication().resources.getIdentifier(
            "img_main_list",
            "drawable",
            scope.androidApplication().packageName
        )
        ImageItemAdapter(
            activity,
            if (imgRes != 0) imgRes else R.drawable.icitem,
            scope.get<ListStore>(StringQualifier("mainactivity")),
            scope.get()
        )
    }
    /**
     * Same as mainActivityAdapterFactory except that it takes the "listactivity" ListStore. The
     * qualifier must match the one registered in ModuleDefinition.
     */
    val listActivityAdapterFactory = { scope: Scope, parametersHolder: ParametersHolder ->
        val activity: Activity = parametersHolder.elementAt(0, Activity::class)
        val imgRes = scope.androidApplication().resources.getIdentifier(
            "img_main_list",
            "drawable",
            scope.androidApplication().packageName
        )
        ImageItemAdapter(
            activity,
            if (imgRes != 0) imgRes else R.drawable.icitem,
            scope.get<ListStore>(StringQualifier("listactivity")),
            scope.get()
        )
    }
    /**
     * Registered as a singleton, so this lambda runs once per container, at start when the module
     * is eager.
     */
    val configStoreFactory = { _: Scope, _: ParametersHolder ->
        ConfigStore()
    }
    val preferencesFactory = { _: Scope, _: ParametersHolder ->
        Preferences()
    }
    /**
     * Registered as the DatabaseProvider singleton. It needs BaseDataSourceK, which only
     * appModuleZero registers.
     */
    val databaseProviderFactory = { scope: Scope, _: ParametersHolder ->
        DuolarDatabaseHelper(
            scope.androidApplication(),
            scope.get()
        )
    }
    val transliterationPrefsFactory = { scope: Scope, _: ParametersHolder ->
        TransliterationPrefs(scope.androidApplication())
    }
    val fontPrefsFactory = { scope: Scope, _: ParametersHolder ->
        FontPrefs(scope.androidContext())
    }
    /**
     * The three unqualified gets are resolved by the types of AllBooksRepository's constructor
     * parameters; mainViewModelFactory requests this definition by its "cats" qualifier.
     */
    val catsFactory = { scope: Scope, _: ParametersHolder ->
        AllBooksRepository(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
    /**
     * Same body as catsFactory, registered under the "base" qualifier.
     */
    val baseFactory = { scope: Scope, _: ParametersHolder ->
        AllBooksRepository(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
    /**
     * Unqualified factory; every lookup builds a new SearchRepository.
     */
    val searchRepositoryFactory = { scope: Scope, _: ParametersHolder ->
        SearchRepository(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
    val favoritesRepositoryFactory = { scope: Scope, _: ParametersHolder ->
        FavoritesRepository(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
    val categoryBooksRepositoryFactory = { scope: Scope, _: ParametersHolder ->
        CategoryBooksRepository(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
    /**
     * Both AllBooksRepository definitions carry a qualifier, so the "cats" qualifier is what picks
     * one of them here.
     */
    val mainViewModelFactory = { scope: Scope, _: ParametersHolder ->
        MainViewModel(scope.get(StringQualifier("cats")))
    }
    /**
     * Takes no dependencies; appModuleZero registers the result as a root-scope singleton.
     */
    val baseDataSourceFactory = { _: Scope, _: ParametersHolder ->
        BaseDataSourceK()
    }
}
