package tasks

import app.ping.Pinger

/** A named task of a writer queue; kind 1 writes a ping. */
class SimpleTask(val kind: Int, val pinger: Pinger, val name: String) {
    fun runOnce() {
        when (kind) {
            1 -> pinger.writePing()
        }
    }
}
