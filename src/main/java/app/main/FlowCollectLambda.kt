package app.main

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Never returns; it ends only when the pointer input coroutine is cancelled.
 */
class FlowCollectLambda : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        // Consume every change once all other passes have seen it.
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Final)
            for (change in event.changes) {
                change.consume()
            }
        }
    }
}
