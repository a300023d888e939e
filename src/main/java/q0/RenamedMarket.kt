@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package q0

/*
 * Compatibility layer: the names the first commit uses for material-ripple classes and members under renamed
 * (R8-style) names in package q0, each pointing at the real class or member of material-ripple 1.10.5.
 */

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import kotlinx.coroutines.CoroutineScope

/** `q0.b_2`: the ripple modifier node. */
typealias b_2 = RippleNode

/** A private field of the ripple node (read through reflection: the node keeps it to itself). */
private fun RippleNode.field(name: String): java.lang.reflect.Field =
    RippleNode::class.java.getDeclaredField(name).apply { isAccessible = true }

/** `node.g0`: whether the node has a valid size yet (`hasValidSize`). */
val RippleNode.g0: Boolean get() = field("hasValidSize").getBoolean(this)

/** `node.M0(interaction)`: `handlePressInteraction(interaction)`. */
fun RippleNode.M0(interaction: PressInteraction) {
    RippleNode::class.java.getDeclaredMethod("handlePressInteraction", PressInteraction::class.java)
        .apply { isAccessible = true }
        .invoke(this, interaction)
}

/** `node.h0`: the press interactions held until the size is known (`pendingInteractions`). */
@Suppress("UNCHECKED_CAST")
val RippleNode.h0: MutableObjectList<PressInteraction>
    get() = field("pendingInteractions").get(this) as MutableObjectList<PressInteraction>

/** `list.a(element)`: `add(element)`. */
fun <E> MutableObjectList<E>.a(element: E) = add(element)

/** `node.d0`: the node's state layer (`stateLayer`). */
var RippleNode.d0: StateLayer?
    get() = field("stateLayer").get(this) as StateLayer?
    set(value) { field("stateLayer").set(this, value) }

/** `node.c0`: `bounded`. */
val RippleNode.c0: Boolean get() = field("bounded").getBoolean(this)

/** `node.Z`: the ripple alpha producer (`rippleAlpha`). */
@Suppress("UNCHECKED_CAST")
val RippleNode.Z: () -> RippleAlpha get() = field("rippleAlpha").get(this) as () -> RippleAlpha

/** `stateLayer.e(interaction, scope)`: `handleInteraction(interaction, scope)`. */
fun StateLayer.e(interaction: Interaction, scope: CoroutineScope) = handleInteraction(interaction, scope)
