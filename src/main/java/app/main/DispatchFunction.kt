/*
 * Packs five unrelated callbacks into one function type, choosing the behaviour by caseIndex and
 * casting receiver and arg to what that case expects, so a mismatched pair throws
 * ClassCastException. Cases 0 to 3 return Unit, and the last returns the Boolean result of a focus
 * move.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import androidx.lifecycle.viewModelScope
import app.reading.ReadingRequest
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch
import app.mapping.K4_2
import M0.b
import M0.d
import X.A0
import X.R0
import X.a
import X.a0
import X.c
import X.l0
import c3.a
import c3.d
import c3.e
import h1.a
import h1.e1_3
import h1.f
import h1.w
import u3.j0
import u3.q0

class DispatchFunction(
    private val caseIndex: Int,
    private val receiver: Any,
) : (Any?) -> Any {
    override operator fun invoke(arg: Any?): Any = when (caseIndex) {
        0 -> {
            val request = arg as ReadingRequest
            val viewModel = receiver as AppViewModel
            // Returns at once; the submission runs later in viewModelScope.
            viewModel.viewModelScope.launch(block = SubmitRequest(viewModel, request, null))
            Unit
        }
        1 -> {
            val pressed = arg as Boolean
            val node = receiver as X.y_2
            if (pressed) {
                node.R0()
            } else {
                val presses = node.l0
                if (node.a0 != null) {
                    // Walk the occupied slots of the map's metadata and cancel each pending press.
                    val values = presses.c
                    val metadata = presses.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Each Long packs eight one-byte tags, and this test equals the mask
                            // only when every byte has its high bit set and its low bit clear, so
                            // such words are skipped whole.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Count is 8 for each word before lastIndex and 7 at lastIndex:
                                // before it, i - lastIndex is negative, its inverse is
                                // non-negative and the shift gives 0, while at lastIndex the shift
                                // gives 1.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        // A byte below 128 marks an occupied slot, and byte j of
                                        // word i maps to entry 8i + j, so word 2 byte 3 is entry
                                        // 19.
                                        val press = values[(i shl 3) + j] as a0.m_2
                                        node.A0().launch(block = X.e_2(node, press, null))
                                    }
                                    slot = slot shr 8
                                }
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
                // Runs after the walk whether or not a0 was null.
                presses.a()
            }
            Unit
        }
        2 -> {
            val set = arg as Set<*>
            val tracker = receiver as c3.l_2
            // Copies the values while holding the lock and calls them after it is released, so the
            // lock is not held while observers run.
            val observers = tracker.e.withLock {
                tracker.d.values.toList()
            }
            for (observer in observers) {
                observer.a(set)
            }
            Unit
        }
        3 -> {
            val listener = arg as () -> Unit
            val listeners = (receiver as h1.v_2).e1_3
            // The listener is added through a only when f returns a negative value for it.
            if (listeners.f(listener) < 0) {
                listeners.a(listener)
            }
            Unit
        }
        else -> {
            val direction = (arg as M0.d_2).d()
            val host = receiver as h1.v_2
            // Directions 7 and 8 return false before any mapping or search.
            if (!M0.d_2.b(direction, 7) && !M0.d_2.b(direction, 8)) {
                val androidDirection = u3.L_2.q0(direction)?.toInt()
                    ?: throw IllegalStateException("Invalid focus direction")
                // When w yields a value, the search starts from its Rect; otherwise it starts from
                // the view that has focus now.
                val rect: Rect? = host.w()?.let { K4_2.b(it) }
                val finder = FocusFinder.getInstance()
                val next: View? = if (rect == null) {
                    finder.findNextFocus(host, host.findFocus(), androidDirection)
                } else {
                    finder.findNextFocusFromRect(host, rect, androidDirection)
                }
                if (next != null) {
                    u3.L_2.j0(next, androidDirection, rect)
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
