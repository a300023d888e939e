@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE",
)

package app.focus

import androidx.collection.MutableScatterSet
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode
import kotlin.reflect.KProperty0

typealias FocusTarget = FocusTargetNode

typealias FocusEventNode = FocusEventModifierNode

typealias FocusStateValue = FocusStateImpl

/** The target's current focus state. */
fun FocusTarget.focusState(): FocusStateValue = focusState

/**
 * Focus targets and focus event nodes queued for invalidation, with the currently active target and
 * the callback run once they have been processed.
 */
class FocusInvalidator(
    val activeTarget: KProperty0<*>,
    val onInvalidated: () -> Unit,
) {
    val targetNodes = MutableScatterSet<FocusTarget>()
    val eventNodes = MutableScatterSet<FocusEventNode>()
    var scheduled = false
}

/** The layout node this one is placed in, or null at the root. */
fun LayoutNode.parentNode(): LayoutNode? = parent
