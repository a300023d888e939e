@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.outline

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.outline,
 * each pointing at the real class or member.
 */

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** `Outlines`: R8 outlines of repeated code. */
object Outlines {
    /** The key-hash write of a layout node: `updateRememberedValue(hash)`, then `apply(value, setter)`. */
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** A new `MutableInteractionSource`, remembered. */
    @JvmStatic fun newInteractionSource(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }

    /** `first + a + second + b`: the message of a range check. */
    @JvmStatic fun rangeMessage(a: Int, b: Int, first: String, second: String): String = first + a + second + b

    /** `builder.append(count).append(suffix).toString()`. */
    @JvmStatic fun appendCountMessage(builder: StringBuilder, count: Int, suffix: String): String =
        builder.append(count).append(suffix).toString()
}
