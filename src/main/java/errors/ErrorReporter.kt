/*
 * Reports a Throwable; as a fun interface, a lambda can implement it.
 */
package errors

fun interface ErrorReporter {
    fun report(error: Throwable)
}
