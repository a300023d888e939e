@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package g1

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.node classes and members
 * under renamed (R8-style) names in package g1, each pointing at the real class or member of Compose ui 1.10.5.
 */

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.requireLayoutNode

/** `g1.j_2`: the node factory type, `() -> ComposeUiNode`. */
typealias j_2 = () -> ComposeUiNode

/** `g1.i`: the key-hash setter type. */
typealias i = (ComposeUiNode, Int) -> Unit

/** `g1.k_2`: `ComposeUiNode.Companion`: the node constructor and the property setters. */
object k_2 {
    @JvmField val b: () -> ComposeUiNode = ComposeUiNode.Constructor
    @JvmField val d: (ComposeUiNode, Modifier) -> Unit = ComposeUiNode.SetModifier
    @JvmField val e: (ComposeUiNode, CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val f: (ComposeUiNode, MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy
    @JvmField val g: (ComposeUiNode, Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
}

/** `g1.o_2`: a delegating node. */
typealias o_2 = androidx.compose.ui.node.DelegatingNode

/** `g1.g_2`: node statics: `requireLayoutNode` and the traversal stack's pop. */
object g_2 {
    /** `node.requireLayoutNode()`. */
    @JvmStatic fun p(node: androidx.compose.ui.node.DelegatableNode): androidx.compose.ui.node.LayoutNode =
        node.requireLayoutNode()

    /** The traversal stack's `pop()`: the last node, or null when the stack is null or empty. */
    @JvmStatic fun d(stack: androidx.compose.runtime.collection.MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}
