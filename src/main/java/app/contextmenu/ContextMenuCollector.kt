package app.contextmenu

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.mapping.awaitContextMenuPress

class ContextMenuCollector(private val onToggle: (Offset) -> Unit) {
	suspend fun AwaitPointerEventScope.collect() {
		// Consume the press, report its position, then consume the matching release
		val change = awaitContextMenuPress()
		change.consume()
		onToggle(change.position)
		// A null release means nothing is consumed.
		waitForUpOrCancellation(PointerEventPass.Main)?.consume()
	}
}
