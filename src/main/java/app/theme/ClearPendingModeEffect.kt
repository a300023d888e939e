package app.theme

import androidx.compose.runtime.MutableState
import app.preferences.AppearanceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// How long a pending theme-mode marker stays before it is cleared.
const val ThemeChangeAttentionMillis = 2400L

// Effect body: when a mode change is pending, clears it after ThemeChangeAttentionMillis.
internal fun clearPendingModeEffect(
    pendingMode: MutableState<AppearanceMode?>,
): suspend CoroutineScope.() -> Unit = {
    if (pendingMode.value != null) {
        // Nothing happens when no change is pending. If cancelled during the wait, the marker
        // stays set.
        delay(ThemeChangeAttentionMillis)
        pendingMode.value = null
    }
}
