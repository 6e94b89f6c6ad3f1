package app.reader

internal suspend fun observeDataCoroutine(viewModel: SearchViewModel, catId: Int) {
    // The entries of the category are written into liveData.
    viewModel.liveData.postValue(viewModel.repository.getBooksByCategory(catId))
}
