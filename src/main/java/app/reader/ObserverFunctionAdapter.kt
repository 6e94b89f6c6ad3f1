package app.reader

/** Forwards each value to [callback]; the kind only tells call sites apart and does not change what is done. */
class ObserverFunctionAdapter(
    @JvmField val kind: Int,
    @JvmField val callback: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    /**
     * Equality and hash follow only the wrapped callback, so adapters around one callback match
     * whatever their kind.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> &&
            other is kotlin.jvm.internal.FunctionAdapter &&
            callback == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
