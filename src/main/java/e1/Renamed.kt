@file:Suppress("UNCHECKED_CAST")

package e1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package e1,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.layout.Measurable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.ui.compose

/** `e1.G_2`: `Measurable`; `l()` is its `parentData`. */
typealias G_2 = Measurable
fun Measurable.l(): Any? = parentData

object a0_2 {
    /** `SubcomposeLayout(modifier, measurePolicy)`. */
    @JvmStatic fun a(modifier: Modifier, measurePolicy: Any, composer: Composer, changed: Int) = compose(composer) {
        SubcomposeLayout(modifier, measurePolicy as SubcomposeMeasureScope.(Constraints) -> MeasureResult)
    }
}
