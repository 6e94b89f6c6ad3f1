package providers

fun interface ValueProvider {
    fun provide(): Any?
}
