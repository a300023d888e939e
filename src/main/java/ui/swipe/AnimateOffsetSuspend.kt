/*
 * Animates a swipe offset back to zero for one item. If that item is not the state's current item,
 * it runs a SwipeAnimateAction through SwipeRunner using the state's own settle spec, skips this
 * when no spec is set, and returns. Otherwise it tweens from the current offset to 0, and a
 * SwipeOffsetAction receives each frame.
 */
package ui.swipe

import app.swipe.SwipeAnimateAction
import app.swipe.SwipeAnimationState
import app.swipe.SwipeAnimations
import app.platform.SwipeOffsetAction
import app.swipe.SwipeRunner
import app.swipe.SwipeSettleSpec
import kotlinx.coroutines.CoroutineScope
import ui.list.ListItem

suspend fun CoroutineScope.animateOffset(
    swipeState: SwipeAnimationState,
    item: ListItem,
    settleSpec: SwipeSettleSpec
) {
    if (swipeState.currentItem.value != item) {
        val settleSpec = swipeState.settleSpec
        if (settleSpec != null) {
            SwipeRunner.run(
                context = swipeState.mutatorContext,
                action = SwipeAnimateAction(swipeState, settleSpec, item)
            )
        }
        return
    }
    // nanoseconds to milliseconds
    val durationMs = settleSpec.durationNanos.value.toLong() / 1_000_000
    val animatable = swipeState.offsetAnimatable
    val startValue = animatable.floatValue
    val targetValue = animatable.floatValue
    val onFrame = SwipeOffsetAction(
        animationScope = this,
        swipeState = swipeState,
        item = item
    )
    // The duration is scaled by the current offset: an offset of 0.5 with 300 ms gives 150 ms, and
    // toInt truncates toward zero.
    val spec = SwipeAnimations.tween(
        durationMillis = (targetValue * durationMs).toInt()
    )
    SwipeAnimations.animate(
        initialValue = startValue,
        targetValue = 0f,
        animationSpec = spec,
        onFrame = onFrame
    )
}
