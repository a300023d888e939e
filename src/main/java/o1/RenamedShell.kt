package o1

/*
 * Compatibility layer (shell's entries): renamed members of androidx.compose.ui.semantics that the shell's
 * files call as members of the receiver, pointing at the same real members as u_2.
 */

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** `receiver.d()`: `heading()` (as `u_2.d`). */
fun SemanticsPropertyReceiver.d() = u_2.d(this)

/** `receiver.f(mode)`: `liveRegion = LiveRegionMode(mode)` (as `u_2.f`). */
fun SemanticsPropertyReceiver.f(mode: Int) = u_2.f(this, mode)
