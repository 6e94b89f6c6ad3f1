package app.reader

class ViewModelLoader(private val viewModel: MainViewModel) {

    /**
     * Runs on the caller's dispatcher and hands the loaded state to _mainRecyclerState.
     */
    suspend fun run() {
        val state = viewModel.repository.loadItems()
        viewModel._mainRecyclerState.e(state)
    }
}
