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

import app.books.DatabaseProvider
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
     * CategoryBooksRepository, so each view model gets a fresh repository from interactorFactory.
     */
    val viewModelFactory = { scope: Scope, _: ParametersHolder ->
        SearchViewModel(scope.get(CategoryBooksRepository::class, null, null) as CategoryBooksRepository)
    }
    /**
     * Same body as presenterFactory. The two are registered under the "mainactivity" and
     * "listactivity" qualifiers. The application lookup result is not used.
     */
    val activityLayoutFactory = { scope: Scope, _: ParametersHolder ->
        LinearLayoutManager(scope.androidApplication())
    }
    val presenterFactory = { scope: Scope, _: ParametersHolder ->
        LinearLayoutManager(scope.androidApplication())
    }
    val listActivityFactory = { _: Scope, _: ParametersHolder ->
        ListStore()
    }
    val mainActivityFactory = { _: Scope, _: ParametersHolder ->
        ListStore()
    }
    /**
     * Expects an Activity as the first parameter. getIdentifier returns 0 when no drawable named
     * img_main_list exists, so R.drawable.icitem is used instead.
     */
    val mainListFactory = { scope: Scope, parametersHolder: ParametersHolder ->
        val activity = parametersHolder.elementAt(0, Activity::class) as Activity
        val imgRes = scope.androidApplication().resources.getIdentifier(
            "img_main_list",
            "drawable",
            scope.androidApplication().packageName
        )
        ImageItemAdapter(
            activity,
            if (imgRes != 0) imgRes else R.drawable.icitem,
            scope.get(ListStore::class, StringQualifier("mainactivity"), null) as ListStore,
            scope.get(FontPrefs::class, null, null) as FontPrefs
        )
    }
    /**
     * Same as mainListFactory except that it takes the "listactivity" ListStore. The qualifier
     * must match the one registered in ModuleDefinition.
     */
    val listFactory = { scope: Scope, parametersHolder: ParametersHolder ->
        val activity = parametersHolder.elementAt(0, Activity::class) as Activity
        val imgRes = scope.androidApplication().resources.getIdentifier(
            "img_main_list",
            "drawable",
            scope.androidApplication().packageName
        )
        ImageItemAdapter(
            activity,
            if (imgRes != 0) imgRes else R.drawable.icitem,
            scope.get(ListStore::class, StringQualifier("listactivity"), null) as ListStore,
            scope.get(FontPrefs::class, null, null) as FontPrefs
        )
    }
    val cacheFactory = { _: Scope, _: ParametersHolder ->
        ConfigStore()
    }
    val repositoryFactory = { _: Scope, _: ParametersHolder ->
        Preferences()
    }
    /**
     * Registered as the DatabaseProvider singleton. It needs BaseDataSourceK, which only
     * appModuleZero registers.
     */
    val dataSourceFactory = { scope: Scope, _: ParametersHolder ->
        DuolarDatabaseHelper(
            scope.androidApplication(),
            scope.get(BaseDataSourceK::class, null, null) as BaseDataSourceK
        )
    }
    val storeFactory = { scope: Scope, _: ParametersHolder ->
        TransliterationPrefs(scope.androidApplication())
    }
    /**
     * Unlike the other preference holders, this one is built from the context rather than the
     * application.
     */
    val preferenceFactory = { scope: Scope, _: ParametersHolder ->
        FontPrefs(scope.androidContext())
    }
    /**
     * catsFactory and baseFactory build identical repositories. Only their qualifiers, "cats" and
     * "base", tell them apart.
     */
    val catsFactory = { scope: Scope, _: ParametersHolder ->
        AllBooksRepository(
            scope.androidApplication(),
            scope.get(DatabaseProvider::class, null, null) as DatabaseProvider,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    val baseFactory = { scope: Scope, _: ParametersHolder ->
        AllBooksRepository(
            scope.androidApplication(),
            scope.get(DatabaseProvider::class, null, null) as DatabaseProvider,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    val viewModelStoreFactory = { scope: Scope, _: ParametersHolder ->
        SearchRepository(
            scope.androidApplication(),
            scope.get(DatabaseProvider::class, null, null) as DatabaseProvider,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    val useCaseFactory = { scope: Scope, _: ParametersHolder ->
        FavoritesRepository(
            scope.androidApplication(),
            scope.get(DatabaseProvider::class, null, null) as DatabaseProvider,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    val interactorFactory = { scope: Scope, _: ParametersHolder ->
        CategoryBooksRepository(
            scope.androidApplication(),
            scope.get(DatabaseProvider::class, null, null) as DatabaseProvider,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    /**
     * Needs the "cats"-qualified AllBooksRepository. Both AllBooksRepository bindings carry a
     * qualifier, so this name must stay in step with ModuleDefinition.
     */
    val catsViewModelFactory = { scope: Scope, _: ParametersHolder ->
        MainViewModel(scope.get(AllBooksRepository::class, StringQualifier("cats"), null) as AllBooksRepository)
    }
    val baseDataSourceFactory = { _: Scope, _: ParametersHolder ->
        BaseDataSourceK()
    }
}
