package app.reader

internal suspend fun observeDataCoroutine(fragment: SearchViewModel, it: Int) {
    // The result of load for the given int is written into liveData.
    fragment.liveData.postValue(fragment.repository.getBooksByCategory(it))
}
