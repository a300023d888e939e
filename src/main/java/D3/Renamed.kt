@file:Suppress("UNCHECKED_CAST")

package D3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package D3, where R8
 * merged statics of several Compose classes (rememberSaveable, Saver, materialize, border); each member
 * points at the real one of the versions in the build.
 */

import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.Dp
import O0.colorOf
import v0.composeResult

/** `D3.e_2(save, restore)`: `Saver(save, restore)`. */
fun e_2(save: Any, restore: Any): Saver<Any?, Any> =
    Saver(save as SaverScope.(Any?) -> Any?, restore as (Any) -> Any?)

object f_2 {
    /** `composer.materialize(modifier)`. */
    @JvmStatic fun U(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)

    /**
     * `rememberSaveable(*inputs, saver = saver, init = init)` (R8 dropped the key, which every caller leaves
     * null); bit 1 of [defaults] is the saver's default, `autoSaver()`.
     */
    @JvmStatic fun X(inputs: Array<*>, saver: Saver<*, *>?, init: () -> Any?, composer: Composer, changed: Int, defaults: Int): Any? =
        composeResult(composer) {
            rememberSaveable<Any>(
                *inputs,
                saver = if (defaults and 0x2 != 0) autoSaver() else saver as Saver<Any, out Any>,
                init = init as () -> Any,
            )
        }

    /** `modifier.border(width, color, shape)`. */
    @JvmStatic fun j(width: Float, color: Any?, modifier: Modifier, shape: Shape): Modifier =
        modifier.border(Dp(width), colorOf(color), shape)
}
