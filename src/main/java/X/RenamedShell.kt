@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package X

/*
 * Compatibility layer (shell's entries): the names the first commit uses for foundation's clickable node under
 * renamed (R8-style) names in package X. The node's members that R8 reached directly are private in foundation
 * 1.10.5, so they are read through reflection; the rest point at the real members.
 */

import androidx.collection.LongObjectMap
import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** `X.y_2`: the clickable node. */
typealias y_2 = AbstractClickableNode

private fun AbstractClickableNode.member(name: String): Any? =
    AbstractClickableNode::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** `node.R0()`: `initializeIndicationAndInteractionSourceIfNeeded()`. */
fun AbstractClickableNode.R0() {
    AbstractClickableNode::class.java.getDeclaredMethod("initializeIndicationAndInteractionSourceIfNeeded")
        .also { it.isAccessible = true }.invoke(this)
}

/** `node.l0`: `currentKeyPressInteractions`, the presses started by keys. */
val AbstractClickableNode.l0: MutableLongObjectMap<PressInteraction.Press>
    get() = member("currentKeyPressInteractions") as MutableLongObjectMap<PressInteraction.Press>

/** `node.a0`: `interactionSource`. */
val AbstractClickableNode.a0: MutableInteractionSource? get() = member("interactionSource") as MutableInteractionSource?

/** `node.A0()`: `coroutineScope`. */
fun AbstractClickableNode.A0(): CoroutineScope = coroutineScope

/** `map.c`, `map.a`: the values and the metadata words of a long-keyed map. */
val <V> LongObjectMap<V>.c: Array<Any?> get() = values
val <V> LongObjectMap<V>.a: LongArray get() = metadata

/** `map.a()`: `clear()`. */
fun <V> MutableLongObjectMap<V>.a() = clear()

/** `X.e_2(node, press, null)`: the block that emits `PressInteraction.Cancel(press)` on the node's interaction source. */
fun e_2(node: AbstractClickableNode, press: PressInteraction.Press, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { node.a0?.emit(PressInteraction.Cancel(press)) }
