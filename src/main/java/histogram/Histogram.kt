package histogram

fun interface HistogramReporterDelegate {
    fun report(name: String, value: Long)
}

/** Reports histogram samples through its delegate. */
class HistogramReporter(private val delegate: HistogramReporterDelegate) {
    fun report(name: String, value: Long) = delegate.report(name, value)
}
