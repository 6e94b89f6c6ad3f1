/*
 * Returns param unchanged when first is empty, because the loop body never runs. With any item in
 * first, the call ends at that item's step and second is never changed.
 */
package app.dispatch

class ListMergeSuspend(
    private val first: List<Any?>,
    private val second: MutableList<Any?>
) {
    suspend operator fun invoke(param: Any?): Any? {
        var result = param
        for (item in first) {
            // The per-item steps have no reachable implementation and always fail.
            val accepted: Boolean = throw NullPointerException()
            if (accepted) {
                second.add(PlaceholderSuspend())
                result = throw NullPointerException()
            }
        }
        return result
    }
}
