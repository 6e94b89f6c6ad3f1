package app.dispatch

class PlaceholderSuspend {
    // Has no reachable implementation and always fails.
    suspend fun invoke() {
        throw NullPointerException()
    }
}
