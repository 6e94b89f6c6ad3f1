/*
 * Exposes data from AllBooksRepository through LiveData and starts loading it when constructed.
 * The load runs in viewModelScope, so it is cancelled when the model is cleared.
 */
package app.reader;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.books.AllBooksRepository;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainViewModel extends ViewModel {
    public final AllBooksRepository repository;
    public final MutableLiveData liveData;
    public final MutableLiveData publicLiveData;

    public MainViewModel(AllBooksRepository repository) {
        this.repository = repository;
        this.liveData = new MutableLiveData();
        // publicLiveData is the same object as liveData, not a copy, so observers of either see
        // every value posted.
        this.publicLiveData = this.liveData;
        // Loading starts as soon as the model is built, on Dispatchers.IO.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new ViewModelLoader(this).run(continuation));
    }

}
