package app.steps

import app.dispatch.DataUpdater

object StepRunner {
    /** Runs every input, in order, through [runner] with the same [binder]. */
    suspend fun runSteps(runner: suspend (Any?, DataUpdater<*>) -> Unit, inputs: List<Any?>, binder: DataUpdater<*>) {
        for (input in inputs) runner(input, binder)
    }
}
