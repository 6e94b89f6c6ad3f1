package dates

import java.util.TimeZone

/** A point in time, read in [timeZone]. */
class DateTime(val timeMillis: Long) {
    companion object {
        val timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    }
}
