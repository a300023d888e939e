@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package G1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package G1,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.components.AppComponents

/** `G1.o_2(modifier, onDraw, changed)`: AppComponents.DrawCanvas's restart block. */
class o_2(private val modifier: Modifier, private val onDraw: Any, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) =
        AppComponents.DrawCanvas(updateChangedFlags(changed or 1), modifier, onDraw as (Any?) -> Unit, c)
}
