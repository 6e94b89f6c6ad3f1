package app.dispatch

import app.steps.StepRunner

class DataCollectSuspend(private val inputs: List<Any?>) {
    /**
     * Runs the shared StepRunners.runner over inputs, passing updater through.
     */
    suspend fun invoke(updater: DataUpdater<*>) {
        StepRunner.runSteps(StepRunners.runner, inputs, updater)
    }
}
