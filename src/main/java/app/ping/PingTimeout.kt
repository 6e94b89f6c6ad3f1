/*
 * Ties an okio AsyncTimeout to a PingCall. When the watchdog fires, timedOut aborts the call and,
 * unless a ping still awaits its pong, counts a new ping, sets the pong deadline 1,000,000,000 ns
 * (one second) ahead and queues a ping task with no delay.
 */
package app.ping

import java.io.IOException
import java.net.SocketTimeoutException

import tasks.SimpleTask
import okio.AsyncTimeout

class PingTimeout(val connection: PingCall) : AsyncTimeout() {

    fun exitAndThrowIfTimedOut() {
        // Call after enter(). exit() returns true only if the timeout fired in the meantime, and
        // that case becomes a SocketTimeoutException with no cause.
        if (exit()) {
            throw newTimeoutException(null)
        }
    }

    public override fun newTimeoutException(cause: IOException?): IOException {
        val socketTimeoutException = SocketTimeoutException("timeout")
        cause?.let {
            socketTimeoutException.initCause(it)
        }
        return socketTimeoutException
    }

    public override fun timedOut() {
        connection.abort(ErrorCode.CANCEL)
        val pinger = connection.pinger
        synchronized(pinger) {
            // A ping is still waiting for its pong; don't send another one.
            val pingsSent = pinger.pingsSent
            if (pinger.pongsReceived < pingsSent) {
                return
            }
            pinger.pingsSent = pingsSent + 1L
            pinger.pongDeadlineNs = System.nanoTime() + 1000000000
        }
        pinger.writerQueue.schedule(SimpleTask(1, pinger, " ping" + pinger.name), 0L)
    }

}
