@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.image,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import app.uikit.UiSupport

/** `ImagePolicy.INSTANCE`: Image's measure policy: the smallest size the constraints allow, placing nothing. */
object ImagePolicy {
    @JvmField val INSTANCE: MeasurePolicy = MeasurePolicy { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
}

/** `ImageRestart(painter, modifier, alignment, contentScale, alpha, changed)`: UiSupport.painterImage's restart block. */
class ImageRestart(
    private val painter: Painter, private val modifier: Modifier, private val alignment: Alignment, private val contentScale: ContentScale,
    private val alpha: Float, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) =
        UiSupport.painterImage(painter, modifier, alignment, contentScale, alpha, c, updateChangedFlags(changed or 1))
}
