@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.composition

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** A layout node's compound key hash, for callers in compiled form (app/auth/ActionCardContent.kt). */
object KeyHashes {
    /** Remembers [hash] and sets [value] on the current node through [setter]. */
    fun update(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
