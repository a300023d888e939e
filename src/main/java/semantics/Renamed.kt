package semantics

/*
 * Compatibility layer: the invented names the first commit imports from `semantics` for the semantics receiver
 * and its content-description setter, each pointing at the real class or member of Compose ui 1.10.5.
 */

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

typealias SemanticsReceiver = SemanticsPropertyReceiver

object SemanticsKt {
    /** `receiver.contentDescription = value`. */
    @JvmStatic fun setContentDescription(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }
}
