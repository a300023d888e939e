package app.boot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a0_2
import app.settings.DarkMode
import v0.Y_2

suspend fun sunsetWatcher(mode: DarkMode, lifecycle: Lifecycle, timeState: Y_2) {
    // Other modes return at once, so no ticker runs and timeState keeps its last value.
    if (mode == DarkMode.Sunset) {
        a0_2.g(lifecycle) { clockTicker(timeState) }
    }
}
