package app.main

import android.os.SystemClock
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Where the last press landed, so the screen it opens can grow out of it. The press is kept as a
 * fraction of the host's height; the first entry that asks within [PRESS_WINDOW_MS] of the press
 * takes it as its origin, and keeps it for its pop.
 */
class PressEntryCache(val clock: () -> Long = SystemClock::uptimeMillis) {
    /** The last press, as a fraction of the host's height, 0 at the top. */
    var progress: Float = 0.5f

    /** When the last press was recorded, on [clock]; unset until the first press. */
    var updatedAt: Long = Long.MIN_VALUE

    private val origins = HashMap<String, TransformOrigin>()

    /** The origin of entry [id]: its own if it has one, else the recent press, which it takes. */
    fun acquireEntry(id: String): TransformOrigin? {
        origins[id]?.let { return it }
        if (updatedAt == Long.MIN_VALUE || clock() - updatedAt > PRESS_WINDOW_MS) return null
        val origin = TransformOrigin(0.5f, progress)
        origins[id] = origin
        updatedAt = Long.MIN_VALUE
        return origin
    }

    /** The origin entry [id] opened from, if it has one. */
    fun getEntry(id: String): TransformOrigin? = origins[id]

    private companion object {
        const val PRESS_WINDOW_MS = 500L
    }
}
