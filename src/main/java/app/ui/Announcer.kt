package app.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/** Speaks a message through the accessibility service, as a screen reader would read a change. */
class Announcer(private val view: View) {
    fun announce(message: Any?) {
        val text = message?.toString() ?: return
        if (text.isNotEmpty()) view.announceForAccessibility(text)
    }

    /** Announces the new state of a rescreen. */
    fun onRescreen(state: Any?) = announce(state)
}

/** The announcer of the current view. */
@Composable
fun rememberAnnouncer(): Announcer {
    val view = LocalView.current
    return remember(view) { Announcer(view) }
}
