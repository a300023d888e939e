package app.quote

import android.os.SystemClock

/** Monotonic device clock: milliseconds since boot. */
class ElapsedRealtimeClock : () -> Long {
    /**
     * Elapsed time keeps counting through deep sleep and is unaffected by wall-clock changes.
     */
    override fun invoke(): Long = SystemClock.elapsedRealtime()

    companion object {
        // One shared instance, usable anywhere a () -> Long clock is expected.
        val clock = ElapsedRealtimeClock()
    }
}
