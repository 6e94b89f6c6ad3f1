package app.dispatch

/** Called with the new value before DataUpdater replaces the old one. */
fun interface UpdateHandler<T> {
    fun handle(value: T)
}

/** Base of the values a data flow carries. */
abstract class DataState

/** A request handed to a DataRequestHandler. */
class DataRequest(val key: Any?)

interface DataRequestHandler {
    fun onRequest(request: DataRequest): Any?
}

object StepRunners {
    /** Runs one step, a suspend function of the DataUpdater. */
    @Suppress("UNCHECKED_CAST")
    val runner: suspend (Any?, DataUpdater<*>) -> Unit = { step, updater ->
        (step as suspend (DataUpdater<*>) -> Unit)(updater)
    }
}
