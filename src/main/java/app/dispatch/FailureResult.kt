/*
 * Wraps a thrown exception as a DataState that carries the failure.
 */
package app.dispatch

class FailureResult(val exception: Throwable) : DataState()
