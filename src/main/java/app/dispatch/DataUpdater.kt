/*
 * Runs updates to a shared value one at a time under a mutex. Each update transforms the current
 * value, then calls the handler and stores the result only if the result differs.
 */
package app.dispatch

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataUpdater<T>(
    private val store: Mutex,
    private val initialized: Ref.BooleanRef,
    private val ref: Ref.ObjectRef<T>,
    private val onUpdate: UpdateHandler<T>,
) {
    suspend fun update(transform: suspend (t: T) -> T): T {
        return store.withLock {
            check(!initialized.element) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }

            val cur = ref.element
            val transformed = transform(cur)
            // Differences are judged with equals. The handler runs before the write, so if it
            // throws, the old value is kept.
            if (transformed != ref.element) {
                onUpdate.handle(transformed)
                ref.element = transformed
            }

            return@withLock ref.element
        }
    }
}
