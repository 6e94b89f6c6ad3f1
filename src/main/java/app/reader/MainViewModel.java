package app.reader;

import androidx.lifecycle.ViewModel;

import app.books.AllBooksRepository;
import app.concurrent.AppDispatchers;
import app.util.CoroutineLauncher;

public final class MainViewModel extends ViewModel {
    public final AllBooksRepository repository;
    public final androidx.lifecycle.e0_2 liveData;
    public final androidx.lifecycle.e0_2 publicLiveData;

    public MainViewModel(AllBooksRepository repository) {
        this.repository = repository;
        this.liveData = new androidx.lifecycle.e0_2();
        // The same object as liveData, exposed under a second name.
        this.publicLiveData = this.liveData;
        // Loading starts as soon as the model is built, on AppDispatchers.background.
        CoroutineLauncher.launch(androidx.lifecycle.s0_2.e(this), AppDispatchers.background, 0, new ViewModelLoader(this, null), 2);
    }

}
