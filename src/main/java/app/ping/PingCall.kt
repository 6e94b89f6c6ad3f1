package app.ping

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

enum class ErrorCode { CANCEL }

/** A call on a connection whose [pinger] checks that the peer still answers. */
open class PingCall(val pinger: Pinger) {
    @Volatile var errorCode: ErrorCode? = null

    open fun abort(errorCode: ErrorCode) {
        this.errorCode = errorCode
    }
}

/** Ping bookkeeping of a connection; its writer queue sends the pings. */
class Pinger(val name: String) {
    var pingsSent = 0L
    var pongsReceived = 0L
    var pongDeadlineNs = 0L
    var pingsWritten = 0L
    val writerQueue = TaskQueue()

    @Synchronized fun writePing() {
        pingsWritten++
    }
}

/** Runs each scheduled task once on its own thread, after the given delay. */
class TaskQueue {
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "writer").apply { isDaemon = true } }

    fun schedule(task: tasks.SimpleTask, delayNanos: Long) {
        executor.schedule({ task.runOnce() }, delayNanos, TimeUnit.NANOSECONDS)
    }
}
