package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// The semantics names the rooms' lambdas import, on Compose ui's own receiver.

typealias SemanticsReceiver = SemanticsPropertyReceiver

/** `receiver.contentDescription = value`. */
fun setContentDescription(receiver: SemanticsPropertyReceiver, value: String) {
    receiver.contentDescription = value
}
