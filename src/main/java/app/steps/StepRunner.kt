package app.steps

import app.dispatch.DataUpdater

object StepRunner {
    /** Runs every input, in order, through [runner] with the same [updater]. */
    suspend fun runSteps(runner: suspend (Any?, DataUpdater<*>) -> Unit, inputs: List<Any?>, updater: DataUpdater<*>) {
        for (input in inputs) runner(input, updater)
    }
}
