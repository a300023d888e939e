@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import androidx.room.InvalidationTracker
import app.reading.ReadingRequest
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch

/**
 * One callback type for several call sites. caseIndex picks the branch, which casts arg and
 * receiver to the types it expects; a mismatch throws ClassCastException.
 */
class DispatchFunction(
    private val caseIndex: Int,
    private val receiver: Any,
) : (Any?) -> Any {
    override operator fun invoke(arg: Any?): Any = when (caseIndex) {
        0 -> {
            val request = arg as ReadingRequest
            val viewModel = receiver as AppViewModel
            viewModel.viewModelScope.launch(block = SubmitRequest(viewModel, request, null))
            Unit
        }
        1 -> {
            val pressed = arg as Boolean
            val node = receiver as AbstractClickableNode
            if (pressed) {
                node.initializeIndicationAndInteractionSourceIfNeeded()
            } else {
                val presses = node.currentKeyPressInteractions
                if (node.interactionSource != null) {
                    // Walk the occupied slots of the map's metadata and cancel each pending press.
                    val values = presses.values
                    val metadata = presses.metadata
                    // Metadata with fewer than two words skips the walk.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Skips a group whose eight bytes all have the high bit set and the
                            // low bit clear.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // 7 on the final group (i == lastIndex), 8 otherwise.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A byte below 128 marks a used slot; its value sits at i * 8
                                    // + j.
                                    if ((slot and 0xffL) < 128L) {
                                        val press = values[(i shl 3) + j] as PressInteraction.Press
                                        node.coroutineScope.launch { node.interactionSource?.emit(PressInteraction.Cancel(press)) }
                                    }
                                    slot = slot shr 8
                                }
                                // Only the final group has a count below 8, so this ends the walk.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // Runs whether or not interactionSource was null.
                presses.clear()
            }
            Unit
        }
        2 -> {
            val set = arg as Set<*>
            val tracker = receiver as InvalidationTracker
            // Observers are copied under the lock and called after it is released, so no callback
            // runs while holding it.
            val observers = tracker.observerMapLock.withLock {
                tracker.observerMap.values.toList()
            }
            for (observer in observers) {
                observer.notifyByTableIds(set as Set<Int>)
            }
            Unit
        }
        3 -> {
            val listener = arg as () -> Unit
            (receiver as AndroidComposeView).registerOnEndApplyChangesListener(listener)
            Unit
        }
        else -> {
            val direction = arg as FocusDirection
            val host = receiver as AndroidComposeView
            // Enter and Exit return false without a search.
            if (direction != FocusDirection.Enter && direction != FocusDirection.Exit) {
                // A direction toAndroidFocusDirection cannot map throws instead of searching.
                val androidDirection = direction.toAndroidFocusDirection()
                    ?: throw IllegalStateException("Invalid focus direction")
                val rect: Rect? = host.w()?.let { it.toAndroidRect() }
                val finder = FocusFinder.getInstance()
                // Without a rect the search starts from the focused view, otherwise from the rect.
                val next: View? = if (rect == null) {
                    finder.findNextFocus(host, host.findFocus(), androidDirection)
                } else {
                    finder.findNextFocusFromRect(host, rect, androidDirection)
                }
                if (next != null) {
                    next.requestInteropFocus(androidDirection, rect)
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
