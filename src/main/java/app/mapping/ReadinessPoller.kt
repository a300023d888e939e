package app.mapping

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.util.fastAll

/**
 * Waits for an event with a secondary button pressed in which every
 * change went down, and returns the first change.
 */
suspend fun AwaitPointerEventScope.awaitSecondaryButtonDown(): PointerInputChange {
    var event = awaitPointerEvent(PointerEventPass.Main)
    // Ignores events until the secondary button is pressed and every change in the event is a
    // fresh down.
    while (!(event.buttons.isSecondaryPressed && event.changes.fastAll { it.changedToDown() })) {
        event = awaitPointerEvent(PointerEventPass.Main)
    }
    // Only the first change's position is used.
    return event.changes[0]
}
