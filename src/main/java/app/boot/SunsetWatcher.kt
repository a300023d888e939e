/*
 * Only in Sunset mode, runs clockTicker while the lifecycle is at least STARTED and restarts it
 * after each return to STARTED; other modes return immediately.
 */
package app.boot

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.preferences.AppearanceMode

suspend fun sunsetWatcher(mode: AppearanceMode, lifecycle: Lifecycle, timeState: MutableState<Any?>) {
    if (mode == AppearanceMode.Sunset) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { clockTicker(timeState) }
    }
}
