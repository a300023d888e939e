/*
 * Moves a swipe toward a target offset. A positive offset animates there toward the state's target
 * item. Zero runs a SwipeSettleAction only when a settle spec exists and the item is not both
 * current and target. A negative offset does nothing.
 */
package ui.swipe

import app.swipe.SwipeAnimationState
import app.swipe.SwipeSettleAction
import app.swipe.SwipeRunner
import ui.list.ListItem

suspend fun settleOffset(targetOffset: Float, swipeState: SwipeAnimationState, item: ListItem) {
    if (targetOffset > 0f) {
        swipeState.animateTo(targetOffset, swipeState.targetItem.value)
    }
    if (targetOffset == 0f) {
        val settleSpec = swipeState.settleSpec
        if (settleSpec != null && (swipeState.currentItem.value != item || swipeState.targetItem.value != item)) {
            SwipeRunner.run(
                context = swipeState.mutatorContext,
                action = SwipeSettleAction(swipeState, settleSpec, item)
            )
        }
    }
}
