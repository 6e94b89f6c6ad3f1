package app.reader;

import androidx.lifecycle.ViewModel;

import app.books.CategoryBooksRepository;

public final class SearchViewModel extends ViewModel {
    public final CategoryBooksRepository repository;
    public final androidx.lifecycle.e0_2 liveData;
    public final androidx.lifecycle.e0_2 publicLiveData;

    public SearchViewModel(CategoryBooksRepository repository) {
        this.repository = repository;
        this.liveData = new androidx.lifecycle.e0_2();
        // The same object as liveData; unlike MainViewModel, nothing loads at construction.
        this.publicLiveData = this.liveData;
    }

}
