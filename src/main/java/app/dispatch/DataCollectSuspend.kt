package app.dispatch

import app.steps.StepRunner

class DataCollectSuspend(private val inputs: List<Any?>) {
    /**
     * Runs the shared StepRunners.runner over inputs, passing downBinder through.
     */
    suspend fun invoke(downBinder: DataUpdater<*>) {
        StepRunner.runSteps(StepRunners.runner, inputs, downBinder)
    }
}
