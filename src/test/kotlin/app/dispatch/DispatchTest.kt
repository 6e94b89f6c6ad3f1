/*
 * Checks DataUpdater, which changes a shared Ref under a Mutex and hands new values to an
 * UpdateHandler. Also checks DataCollectSuspend, which runs suspend steps in list order against
 * one updater.
 */
package app.dispatch

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class DispatchTest {
    @Test
    fun dataUpdaterReplacesOnlyChangedValuesAfterTheHandlerAndNeverOnceInitialized() = runBlocking {
        val mutex = Mutex()
        val initialized = Ref.BooleanRef()
        val ref = Ref.ObjectRef<String>().apply { element = "a" }
        val handled = mutableListOf<String>()
        val updater = DataUpdater(mutex, initialized, ref, UpdateHandler { handled += it; if (it == "bad") error("refused") })

        // The transform runs while the mutex is held.
        assertEquals("b", updater.update { assertTrue(mutex.isLocked); "b" })
        assertEquals("b", updater.update { it })
        // Returning the same value skips the handler, so only b was handled.
        assertEquals(listOf("b"), handled)
        try {
            updater.update { "bad" }
            fail()
        } catch (expected: IllegalStateException) {
        }
        // The handler's failure propagates and the ref keeps b, so the value is stored only after
        // the handler accepts it.
        assertEquals("b", ref.element)
        initialized.element = true
        try {
            // Once initialized is set, an update throws an IllegalStateException mentioning
            // initialization.
            updater.update { "c" }
            fail()
        } catch (expected: IllegalStateException) {
            assertTrue(expected.message!!.contains("after initialization"))
        }
    }

    @Test
    fun dataCollectRunsTheStepsInOrderWithTheUpdater() = runBlocking {
        val updater = DataUpdater(Mutex(), Ref.BooleanRef(), Ref.ObjectRef<Int>().apply { element = 1 }, UpdateHandler {})
        val seen = mutableListOf<Any>()
        val step = { n: Int -> suspend { u: DataUpdater<*> -> seen += n; seen += u } }
        DataCollectSuspend(listOf(step(1), step(2))).invoke(updater)
        assertEquals(listOf(1, updater, 2, updater), seen)
    }

}
