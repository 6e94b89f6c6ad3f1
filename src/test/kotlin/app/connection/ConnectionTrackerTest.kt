/*
 * Drives ConnectionTracker.bindSafely and unbindSafely against a ContextWrapper that records each
 * bind and unbind instead of reaching a real service. Named makes distinct objects equal, so the
 * tests can check which object the tracker keeps and unbinds. The cases cover a stopped target
 * package, refused and throwing binds, UntrackedConnection and the executor overload.
 */
package app.connection

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.IBinder
import app.service.UntrackedConnection
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import uz.apps101.presentation.AppTest

class ConnectionTrackerTest : AppTest() {
    /** Connections equal by name, so two objects can stand for one binding. */
    private open class Named(val name: String) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
        override fun equals(other: Any?) = other is Named && other.name == name
        /**
         * hashCode agrees with equals, so a map lookup finds the bound connection through either
         * object.
         */
        override fun hashCode() = name.hashCode()
    }

    /**
     * Marked UntrackedConnection; the tests expect the tracker never to record it.
     */
    private class Untracked : Named("untracked"), UntrackedConnection

    private class RecordingContext(base: Context) : ContextWrapper(base) {
        var bindResult = true
        var bindThrows = false
        val calls = mutableListOf<String>()
        /**
         * Connections currently bound, matched by identity rather than by equals.
         */
        val bound = mutableListOf<ServiceConnection>()

        override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
            // Recorded before the throw, so a denied bind still shows up in calls.
            calls += "plain"
            if (bindThrows) throw SecurityException("denied")
            if (bindResult) bound += conn
            return bindResult
        }

        override fun bindService(service: Intent, flags: Int, executor: Executor, conn: ServiceConnection): Boolean {
            calls += "executor"
            bound += conn
            return bindResult
        }

        override fun unbindService(conn: ServiceConnection) {
            // Like the platform, unbinding a connection that isn't bound by identity throws;
            // unbind is recorded only after success.
            if (bound.none { it === conn }) throw IllegalArgumentException("Service not registered")
            bound.removeAll { it === conn }
            calls += "unbind"
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val service = Intent().setComponent(ComponentName("com.example.svc", "com.example.svc.Service"))

    @Test
    fun bindRefusesAStoppedPackageTracksOnceAndUntracksOnFailure() {
        val tracker = ConnectionTracker()
        val context = RecordingContext(app)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.stopped"
            applicationInfo = ApplicationInfo().apply { packageName = "com.stopped"; flags = ApplicationInfo.FLAG_STOPPED }
        })
        val stopped = Intent().setComponent(ComponentName("com.stopped", "com.stopped.Service"))
        // A package flagged FLAG_STOPPED is refused before the context is called at all, so calls
        // stays empty.
        assertFalse(tracker.bindSafely(context, "test", stopped, Named("a"), 0, null))
        assertTrue(context.calls.isEmpty())

        val first = Named("a")
        assertTrue(tracker.bindSafely(context, "test", service, first, 0, null))
        // A second, equal connection still reports success, but it leaves one entry whose value is
        // the first object and logs a Duplicate binding message.
        assertTrue(tracker.bindSafely(context, "test", service, Named("a"), 0, null))
        assertEquals(1, tracker.boundConnections.size)
        assertSame(first, tracker.boundConnections[first])
        assertTrue(ShadowLog.getLogsForTag("ConnectionTracker").any { it.msg.startsWith("Duplicate binding") })

        context.bindResult = false
        // A bind the context refuses returns false, and one that throws passes the
        // SecurityException on; neither leaves b or c tracked.
        assertFalse(tracker.bindSafely(context, "test", service, Named("b"), 0, null))
        context.bindThrows = true
        try {
            tracker.bindSafely(context, "test", service, Named("c"), 0, null)
            fail("no SecurityException")
        } catch (expected: SecurityException) {
        }
        assertEquals(setOf(first), tracker.boundConnections.keys)
    }

    @Test
    fun untrackedAndExecutorBindsAndEachKindOfUnbind() {
        val tracker = ConnectionTracker()
        val context = RecordingContext(app)
        val untracked = Untracked()
        // With an executor, the executor overload is used, and the untracked connection stays out
        // of boundConnections.
        assertTrue(tracker.bindSafely(context, "test", service, untracked, 0, Executor { it.run() }))
        assertEquals(listOf("executor"), context.calls)
        assertTrue(tracker.boundConnections.isEmpty())

        val first = Named("a")
        tracker.bindSafely(context, "test", service, first, 0, null)
        // Given an equal but different object, the context must still unbind the first object
        // itself, since RecordingContext matches only by identity.
        tracker.unbindSafely(context, Named("a"))
        assertTrue(tracker.boundConnections.isEmpty())
        assertTrue(context.bound.none { it === first })
        // Neither call throws out of unbindSafely. The untracked connection is unbound by the
        // context, while the never-bound one adds no call, as the expected calls list shows.
        tracker.unbindSafely(context, untracked)
        tracker.unbindSafely(context, Named("never bound"))
        assertEquals(listOf("executor", "plain", "unbind", "unbind"), context.calls)
    }
}
