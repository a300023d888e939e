@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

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

/** `q0.a_2`: material-ripple's indication instance on Android views. */
typealias a_2 = androidx.compose.material.ripple.AndroidRippleIndicationInstance

/** `q0.f_2`: the ripple's alphas; `d` is the pressed alpha. */
typealias f_2 = RippleAlpha

/** `q0.j_2`: the view that draws one ripple. */
typealias j_2 = androidx.compose.material.ripple.RippleHostView

/** A private field of the indication instance (read through reflection: the instance keeps it to itself). */
private fun a_2.declared(name: String): java.lang.reflect.Field =
    a_2::class.java.getDeclaredField(name).apply { isAccessible = true }

/** `node.R`: the ripple container (`rippleContainer`), created on the first press. */
var a_2.R: androidx.compose.material.ripple.RippleContainer?
    get() = declared("rippleContainer").get(this) as androidx.compose.material.ripple.RippleContainer?
    set(value) { declared("rippleContainer").set(this, value) }

/** `node.Q`: the view group the ripples attach to (`view`). */
val a_2.Q: android.view.ViewGroup get() = declared("view").get(this) as android.view.ViewGroup

/** `node.M`: `bounded`. */
val a_2.M: Boolean get() = declared("bounded").getBoolean(this)

/** `node.U`: the packed ripple size (`rippleSize`). */
val a_2.U: Long get() = declared("rippleSize").getLong(this)

/** `node.V`: the ripple radius in pixels (`rippleRadius`). */
val a_2.V: Int get() = declared("rippleRadius").getInt(this)

/** `node.O`: the ripple colour state (`color`). */
val a_2.O: androidx.compose.runtime.State<*> get() = declared("color").get(this) as androidx.compose.runtime.State<*>

/** `node.P`: the ripple alpha state (`rippleAlpha`). */
val a_2.P: androidx.compose.runtime.State<*> get() = declared("rippleAlpha").get(this) as androidx.compose.runtime.State<*>

/** `node.W`: the redraw callback (`onInvalidateRipple`). */
@Suppress("UNCHECKED_CAST")
val a_2.W: () -> Unit get() = declared("onInvalidateRipple").get(this) as () -> Unit

/** `node.S`: the state holding the current ripple view (`rippleHostView`'s delegate). */
@Suppress("UNCHECKED_CAST")
val a_2.S: androidx.compose.runtime.MutableState<Any?>
    get() = declared("rippleHostView\$delegate").get(this) as androidx.compose.runtime.MutableState<Any?>

/** `node.L`: the instance's state layer (`stateLayer` of RippleIndicationInstance). */
val a_2.L: StateLayer
    get() = androidx.compose.material.ripple.RippleIndicationInstance::class.java.getDeclaredField("stateLayer")
        .apply { isAccessible = true }.get(this) as StateLayer

/** `container.a(key)`: `getRippleHostView(key)`. */
fun androidx.compose.material.ripple.RippleContainer?.a(key: androidx.compose.material.ripple.RippleHostKey): j_2 =
    androidx.compose.material.ripple.RippleContainer::class.java
        .getMethod("getRippleHostView", androidx.compose.material.ripple.RippleHostKey::class.java)
        .invoke(this, key) as j_2

/** `rippleView.b(…)`: `addRipple(interaction, bounded, size, radius, color, alpha, onInvalidateRipple)`. */
fun j_2.b(
    interaction: PressInteraction.Press, bounded: Boolean, size: Long, radius: Int,
    color: androidx.compose.ui.graphics.Color, alpha: Float, onInvalidateRipple: () -> Unit,
) = addRipple(interaction, bounded, androidx.compose.ui.geometry.Size(size), radius, color, alpha, onInvalidateRipple)

/** `rippleView.d()`: `removeRipple()`. */
fun j_2.d() = removeRipple()

/** `alpha.d`: `pressedAlpha`. */
val RippleAlpha.d: Float get() = pressedAlpha
