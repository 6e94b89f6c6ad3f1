package histogram

interface HistogramReporterDelegate

/** Reports histogram samples through its delegate. */
class HistogramReporter(val delegate: HistogramReporterDelegate)
