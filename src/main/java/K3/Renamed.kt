package K3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package K3,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import O0.colorOf

/** `K3.i(description, n)`: a semantics block that sets the content description. */
class i(private val description: String, @Suppress("UNUSED_PARAMETER") id: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}

/** `K3.B_2(description, n)`: a semantics block that sets the content description. */
class B_2(private val description: String, @Suppress("UNUSED_PARAMETER") id: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}

/** `K3.x_2(color, n)`: ErrorBanner's stripe: a 4-unit bar in [color] along the start edge. */
class x_2(private val color: Any?, @Suppress("UNUSED_PARAMETER") id: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        drawRect(colorOf(color), size = Size(4.dp.toPx(), size.height))
    }
}
