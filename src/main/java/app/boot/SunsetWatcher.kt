package app.boot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a0_2
import app.preferences.AppearanceMode
import v0.Y_2

suspend fun sunsetWatcher(mode: AppearanceMode, lifecycle: Lifecycle, timeState: Y_2) {
    // Other modes return at once, so no ticker runs and timeState keeps its last value.
    if (mode == AppearanceMode.Sunset) {
        a0_2.g(lifecycle) { clockTicker(timeState) }
    }
}
