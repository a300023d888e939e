@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package B

/*
 * Compatibility layer: `B.e_2` is the class into which R8 put its outlines (short instruction sequences
 * shared by many call sites) that the first commit calls under renamed names; each member performs the
 * sequence it stands for, with the real library members of the versions in the build.
 */

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

object e_2 {
    /** Layout's key-hash write: `composer.updateRememberedValue(hash); composer.apply(hash, setter)`. */
    @JvmStatic fun x(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** `remember { MutableInteractionSource() }` on an empty slot: creates and stores the source. */
    @JvmStatic fun g(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }

    /** Ends the current group (a node when [isNode]), starts replace group [key] and returns its remembered value. */
    @JvmStatic fun h(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** A data-class hash step: `(hash + value.hashCode()) * multiplier` for a long (a color's value). */
    @JvmStatic fun b(hash: Int, multiplier: Int, value: Long): Int = (hash + java.lang.Long.hashCode(value)) * multiplier

    /** Appends four strings. */
    @JvmStatic fun z(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a).append(b).append(c).append(d)
    }

    /** Appends two strings and returns the text. */
    @JvmStatic fun r(builder: StringBuilder, a: String?, b: String?): String = builder.append(a).append(b).toString()

    /** `IllegalStateException(message)`. */
    @JvmStatic fun f(message: String): IllegalStateException = IllegalStateException(message)

    /** String concatenation: `a + b + c` (`n` and `A`), `a + b` (`m`). */
    @JvmStatic fun n(a: String, b: String, c: String): String = a + b + c
    @JvmStatic fun A(a: String, b: String, c: String): String = a + b + c
    @JvmStatic fun m(a: String, b: String): String = a + b
}
