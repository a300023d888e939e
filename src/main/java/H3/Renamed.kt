package H3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package H3,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** `H3.w_2(n)`: a semantics block; 14 and 15 mark a heading, 13 (ErrorBanner's merged block) sets nothing. */
class w_2(private val id: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (id != 13) receiver.heading()
    }
}

/** `H3.G_2(n)`: a semantics block that marks a heading. */
class G_2(@Suppress("UNUSED_PARAMETER") id: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = receiver.heading()
}
