@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package app.main

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Never returns; it ends only when the pointer input coroutine is cancelled.
 */
class FlowCollectLambda : suspend (AwaitPointerEventScope) -> Unit {
    /** The form PointerTapHandler builds it in: a suspend lambda of arity [arity] with no completion yet. */
    constructor(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?)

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
