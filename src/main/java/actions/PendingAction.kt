/*
 * A one-method action; as a fun interface, a lambda can implement it.
 */
package actions

fun interface PendingAction {
    fun execute()
}
