package app.di

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager

import androidext.AndroidScope

import params.ParametersHolder

import qualifiers.StringQualifier

import scopes.Scope

import app.books.AllBooksRepository
import app.books.BooksDataSource
import app.books.CategoryBooksRepository
import app.books.FavoritesRepository
import app.books.Preferences
import app.books.SearchRepository

import uz.apps101.di.BaseDataSourceK
import uz.apps101.duolar_kitobi.R

import app.books.DatabaseProvider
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
        AndroidScope.application(scope)
        LinearLayoutManager(1)
    }
    val presenterFactory = { scope: Scope, _: ParametersHolder ->
        AndroidScope.application(scope)
        LinearLayoutManager(1)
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
        val imgRes = AndroidScope.application(scope).resources.getIdentifier(
            "img_main_list",
            "drawable",
            AndroidScope.application(scope).packageName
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
        val imgRes = AndroidScope.application(scope).resources.getIdentifier(
            "img_main_list",
            "drawable",
            AndroidScope.application(scope).packageName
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
     * Registered as the BooksDataSource singleton. It needs BaseDataSourceK, which only
     * appModuleZero registers.
     */
    val dataSourceFactory = { scope: Scope, _: ParametersHolder ->
        DatabaseProvider(
            AndroidScope.application(scope),
            scope.get(BaseDataSourceK::class, null, null) as BaseDataSourceK
        )
    }
    val storeFactory = { scope: Scope, _: ParametersHolder ->
        TransliterationPrefs(AndroidScope.application(scope))
    }
    /**
     * Unlike the other preference holders, this one is built from the context rather than the
     * application.
     */
    val preferenceFactory = { scope: Scope, _: ParametersHolder ->
        FontPrefs(AndroidScope.context(scope))
    }
    /**
     * catsFactory and baseFactory build identical repositories. Only their qualifiers, "cats" and
     * "base", tell them apart.
     */
    val catsFactory = { scope: Scope, _: ParametersHolder ->
        AllBooksRepository(
            AndroidScope.application(scope),
            scope.get(BooksDataSource::class, null, null) as BooksDataSource,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    val baseFactory = { scope: Scope, _: ParametersHolder ->
        AllBooksRepository(
            AndroidScope.application(scope),
            scope.get(BooksDataSource::class, null, null) as BooksDataSource,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    val viewModelStoreFactory = { scope: Scope, _: ParametersHolder ->
        SearchRepository(
            AndroidScope.application(scope),
            scope.get(BooksDataSource::class, null, null) as BooksDataSource,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    val useCaseFactory = { scope: Scope, _: ParametersHolder ->
        FavoritesRepository(
            AndroidScope.application(scope),
            scope.get(BooksDataSource::class, null, null) as BooksDataSource,
            scope.get(TransliterationPrefs::class, null, null) as TransliterationPrefs,
            scope.get(Preferences::class, null, null) as Preferences
        )
    }
    val interactorFactory = { scope: Scope, _: ParametersHolder ->
        CategoryBooksRepository(
            AndroidScope.application(scope),
            scope.get(BooksDataSource::class, null, null) as BooksDataSource,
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
