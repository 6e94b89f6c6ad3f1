package app.reader

/** Forwards each value to [callback]; the kind only tells call sites apart and does not change what is done. */
class ObserverFunctionAdapter(
    @JvmField val kind: Int,
    @JvmField val callback: (Any?) -> Unit
) : androidx.lifecycle.f0_2, kotlin.jvm.internal.g_2 {
    override fun a(value: Any?) {
        callback(value)
    }

    /**
     * Equality and hash follow only the wrapped callback, so adapters around one callback match
     * whatever their kind.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.f0_2 &&
            other is kotlin.jvm.internal.g_2 &&
            callback == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
