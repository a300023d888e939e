package app.window

import androidx.compose.ui.platform.SoftwareKeyboardController

/** `app.window.Shape`: the lock screen's soft keyboard as WindowFlagsSuspend holds it. */
interface Shape

/** `app.window.ReadyListener`: the soft keyboard, hidden once the focus is cleared. */
class ReadyListener(private val keyboard: SoftwareKeyboardController) : Shape {
    fun onReady() = keyboard.hide()
}
