package app.reader

class ViewModelLoader(private val viewModel: MainViewModel) {

    /**
     * Runs on the caller's dispatcher and hands the loaded state to liveData.
     */
    suspend fun run() {
        val state = viewModel.repository.getAllBooks()
        viewModel.liveData.postValue(state)
    }
}
