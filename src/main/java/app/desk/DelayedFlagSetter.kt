package app.desk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis

// Sets the flag once at least 350 ms of frame time have passed since the first frame.
internal suspend fun DelayedFlagSetter(flag: MutableState<Boolean>) {
    // The baseline is the first frame's time, so the wait starts at that frame.
    val start = withFrameMillis { it }
    do {
        val t = withFrameMillis { it }
    } while (t - start < 350L)
    flag.value = true
}
