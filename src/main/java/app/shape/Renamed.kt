package app.shape

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.shape,
 * each pointing at the real class or member.
 */

import androidx.compose.foundation.layout.dpOf
import androidx.compose.foundation.shape.RoundedCornerShape

/** `CornerShape`: a `Shape`. */
typealias CornerShape = androidx.compose.ui.graphics.Shape

object Shapes {
    /** `RoundedCornerShape(radius)`. */
    @JvmStatic fun rounded(radius: Any?): RoundedCornerShape = RoundedCornerShape(dpOf(radius))
}
