package inject

fun interface InstanceProvider<T> {
    fun get(): T
}
