/*
 * Collapses or restores nested-scroll parents after a compactness change by dispatching a
 * synthetic scroll one frame later, and records in topInset whether a collapse is still
 * outstanding.
 */
package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal suspend fun NestedScrollEffect(
    isCompact: Boolean,
    minInset: NestedScrollDispatcher,
    topInset: MutableState<Boolean>
): Unit {
    // Wait one frame before dispatching
    withFrameNanos { }
    if (isCompact) {
        // Offers a large negative vertical pre-scroll so parents can consume as much as they
        // allow.
        minInset.dispatchPreScroll(Offset(0f, -10000f), NestedScrollSource.SideEffect)
        topInset.value = true
    } else {
        // Scroll back only if the collapse was dispatched before
        if (topInset.value) {
            minInset.dispatchPostScroll(Offset.Zero, Offset(0f, 10000f), NestedScrollSource.SideEffect)
            topInset.value = false
        }
    }
}
