/*
 * Calls the stored suspend block with the stored receiver and returns its result.
 */
package app.dispatch

class ScopedBlockSuspend(
    private val receiver: Any?,
    private val block: suspend (Any?) -> Any?
) {
    suspend operator fun invoke(): Any? {
        return block(receiver)
    }
}
