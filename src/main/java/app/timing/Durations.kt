package app.timing

import java.time.Duration

/** The app's standard durations. */
object Durations {
    /** The standard motion: the longer of the app's two tweens (240 ms). */
    val standard: Duration = Duration.ofMillis(240)
}
