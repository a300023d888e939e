/*
 * Adds horizontal swipe actions to an element. A drag right past one threshold runs the start
 * action, and a drag left past a wider threshold runs the end action. The raw offset lives in
 * remembered state; the element follows it through a spring and returns to zero on release or
 * cancel. A tap haptic marks crossing a threshold, and a commit haptic marks a fired action.
 * Screen readers get the same actions as custom actions.
 */
@file:JvmName("SwipeModifiersKt")

package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A start swipe needs 72 dp to the right; an end swipe needs 96 dp to the left.
 */
@get:JvmName("getSwipeStartDp")
val swipeStartDp = 72.dp
val swipeEndDp = 96.dp

@Composable
fun Modifier.swipeActions(
    onSwipeStart: (() -> Unit)?,
    onSwipeEnd: (() -> Unit)?,
    startLabel: String,
    endLabel: String
): Modifier {
    // With neither action given, no semantics, gesture or offset is added.
    if (onSwipeStart == null && onSwipeEnd == null) {
        return this
    }

    val density = LocalDensity.current
    val startPx = with(density) { swipeStartDp.toPx() }
    val endPx = with(density) { swipeEndDp.toPx() }
    val haptics = LocalHaptics.current

    // Raw drag offset in pixels, positive to the right.
    val offsetX = remember { mutableFloatStateOf(0f) }
    // Set once the tap haptic has fired beyond the current threshold, so it fires only once per
    // crossing.
    val lastHapticFired = remember { mutableStateOf(false) }
    val animatedOffset = animateFloatAsState(
        targetValue = offsetX.floatValue,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = MotionStiffness),
        label = "swipe"
    )

    return this
        // Screen readers get the swipe actions as custom actions.
        .semantics {
            customActions = buildList {
                if (onSwipeStart != null) {
                    add(CustomAccessibilityAction(startLabel) { onSwipeStart(); true })
                }
                if (onSwipeEnd != null) {
                    add(CustomAccessibilityAction(endLabel) { onSwipeEnd(); true })
                }
            }
        }
        .pointerInput(onSwipeStart, onSwipeEnd) {
            // The pointerInput block is keyed on both callbacks, so the detector restarts with new
            // lambdas instead of calling stale ones.
            detectHorizontalDragGestures(
                onDragStart = {
                    lastHapticFired.value = false
                },
                onDragEnd = {
                    val off = offsetX.floatValue
                    when {
                        // Only the offset at release counts. At density 2.0, a start swipe needs
                        // over 144 px right and an end swipe over 192 px left; anything shorter
                        // fires nothing.
                        off > startPx && onSwipeStart != null -> {
                            onSwipeStart()
                            haptics.commit()
                        }
                        off < -endPx && onSwipeEnd != null -> {
                            onSwipeEnd()
                            haptics.commit()
                        }
                    }
                    offsetX.floatValue = 0f
                },
                onDragCancel = {
                    offsetX.floatValue = 0f
                },
                onHorizontalDrag = { _, dragAmount ->
                    offsetX.floatValue += dragAmount
                    val v = offsetX.floatValue
                    val w = if (v > 0) startPx else endPx
                    val past = abs(v) > w
                    if (past && !lastHapticFired.value) {
                        // Moving back inside the threshold clears the flag, so crossing it again
                        // taps again.
                        haptics.tap()
                        lastHapticFired.value = true
                    } else if (!past && lastHapticFired.value) {
                        lastHapticFired.value = false
                    }
                }
            )
        }
        .offset { IntOffset(animatedOffset.value.roundToInt(), 0) }
}
