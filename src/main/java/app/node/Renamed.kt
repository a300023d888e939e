@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.node

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.node,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** `NodeSetters`: the layout node's constructor and property setters (`ComposeUiNode.Constructor`, `Set*`). */
object NodeSetters {
    @JvmField val CONSTRUCTOR: () -> ComposeUiNode = ComposeUiNode.Constructor
    @JvmField val SET_MEASURE_POLICY: (ComposeUiNode, MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy
    @JvmField val SET_LOCALS: (ComposeUiNode, CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val SET_MODIFIER: (ComposeUiNode, Modifier) -> Unit = ComposeUiNode.SetModifier
    @JvmField val SET_KEY_HASH: (ComposeUiNode, Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
}
