/*
 * Gives Compose content a context menu opened by a secondary-button press. ContextMenuBox watches
 * for the press, calls onOpen and sets the shared ContextMenuState to Open at the press position.
 * OpenContextMenu reads that state and shows the popup anchored there. The state object is the
 * only link between gesture and popup, and nothing here sets it back to closed, so that is left to
 * onDismiss and its caller.
 */
package app.mapping

import androidx.compose.foundation.contextmenu.ContextMenuPopup
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.round

/**
 * Shows the context menu popup while [state] is open, anchored at the
 * offset where it was opened.
 */
@Composable
fun OpenContextMenu(
    state:     ContextMenuState,
    onDismiss: () -> Unit,
    modifier:  Modifier = Modifier,
    contextMenuBuilderBlock: ContextMenuScope.() -> Unit,
) {
    val status = state.status
    // Any status other than Open draws nothing, so the popup disappears as soon as the state
    // leaves Open.
    if (status !is ContextMenuState.Status.Open) return
    // Keyed on status, so opening at a different offset makes a new provider; round() turns the
    // float offset into whole pixels.
    val popupPositionProvider = remember(status) {
        ContextMenuPopupPositionProvider(status.offset.round())
    }
    ContextMenuPopup(
        popupPositionProvider   = popupPositionProvider,
        onDismiss               = onDismiss,
        modifier                = modifier,
        contextMenuBuilderBlock = contextMenuBuilderBlock,
    )
}

/**
 * Wraps [content] in a box that opens the context menu on a secondary
 * button press when [enabled], and shows the menu above the content.
 */
@Composable
fun ContextMenuBox(
    state:     ContextMenuState,
    onDismiss: () -> Unit,
    contextMenuBuilderBlock: ContextMenuScope.() -> Unit,
    modifier:  Modifier = Modifier,
    enabled:   Boolean,
    onOpen:    () -> Unit,
    content:   @Composable () -> Unit,
) {
    val finalModifier = if (enabled) {
        // Remembered so that pointerInput, which is keyed on this lambda, restarts its gesture
        // loop only when state or onOpen changes.
        val onOpenGesture: (Offset) -> Unit = remember(state, onOpen) {
            { offset ->
                onOpen()
                state.status = ContextMenuState.Status.Open(offset)
            }
        }
        modifier.pointerInput(onOpenGesture) {
            awaitEachGesture {
                // awaitEachGesture repeats for every gesture, and each secondary-button down opens
                // the menu at the first change's position, in the box's local coordinates.
                onOpenGesture(awaitSecondaryButtonDown().position)
            }
        }
    } else {
        modifier
    }
    // propagateMinConstraints passes the box's minimum size on to content, and the menu is
    // composed after content.
    Box(finalModifier, propagateMinConstraints = true) {
        content()
        OpenContextMenu(state, onDismiss, contextMenuBuilderBlock = contextMenuBuilderBlock)
    }
}
