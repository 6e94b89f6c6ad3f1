/*
 * Checks PingTimeout. A time-out cancels its PingCall and has the Pinger send a ping, unless the
 * last ping is still unanswered. Also checks that enter and exitAndThrowIfTimedOut report a fired
 * time-out as a SocketTimeoutException.
 */
package app.ping

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class PingTimeoutTest {
    private val pinger = Pinger("conn")
    private val call = PingCall(pinger)
    private val timeout = PingTimeout(call)

    private fun waitFor(cond: () -> Boolean) {
        // Polls every 5 ms for up to 5 s and returns quietly either way; the assertion after it
        // reports a miss.
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) Thread.sleep(5)
    }

    @Test
    fun aTimeOutCancelsTheCallAndSendsOnePingUntilItsPongArrives() {
        val before = System.nanoTime()
        timeout.timedOut()
        assertEquals(ErrorCode.CANCEL, call.errorCode)
        assertEquals(1L, pinger.pingsSent)
        // The pong is due at least one second (1,000,000,000 ns) after the time-out.
        assertTrue(pinger.pongDeadlineNs - before >= 1_000_000_000L)
        // pingsSent is counted at once, while the write has to be waited for.
        waitFor { pinger.pingsWritten == 1L }
        assertEquals(1L, pinger.pingsWritten)

        timeout.timedOut()
        // One ping has been sent and none answered, so this time-out sends nothing; after one
        // pong, the next time-out sends again.
        assertEquals(1L, pinger.pingsSent)
        pinger.pongsReceived = 1L
        timeout.timedOut()
        assertEquals(2L, pinger.pingsSent)
        waitFor { pinger.pingsWritten == 2L }
        assertEquals(2L, pinger.pingsWritten)
    }

    @Test
    fun exitThrowsTimeoutOnlyAfterTheTimeoutFired() {
        timeout.timeout(20, TimeUnit.MILLISECONDS)
        timeout.enter()
        timeout.exitAndThrowIfTimedOut()

        timeout.enter()
        waitFor { call.errorCode != null }
        try {
            timeout.exitAndThrowIfTimedOut()
            fail("no time-out")
        } catch (e: SocketTimeoutException) {
            assertEquals("timeout", e.message)
        }
        val cause = IOException("read")
        assertSame(cause, timeout.newTimeoutException(cause).cause)
    }
}
