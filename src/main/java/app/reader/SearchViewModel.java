/*
 * Holds a CategoryBooksRepository and a LiveData that this class itself never fills. Unlike
 * MainViewModel, it starts no work on construction.
 */
package app.reader;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.books.CategoryBooksRepository;

public final class SearchViewModel extends ViewModel {
    public final CategoryBooksRepository repository;
    public final MutableLiveData liveData;
    /**
     * Same instance as liveData, not a copy.
     */
    public final MutableLiveData publicLiveData;

    public SearchViewModel(CategoryBooksRepository repository) {
        this.repository = repository;
        this.liveData = new MutableLiveData();
        this.publicLiveData = this.liveData;
    }

}
