package app.graphics

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.graphics,
 * each pointing at the real class or member.
 */

import O0.colorOf

/** `ColorProducer`, `OutlineShape` (a `Shape`). */
typealias ColorProducer = androidx.compose.ui.graphics.ColorProducer
typealias OutlineShape = androidx.compose.ui.graphics.Shape

object ColorMath {
    /** `lerp(start, stop, fraction)` of packed colors. */
    @JvmStatic fun lerp(start: Any?, stop: Any?, fraction: Float): androidx.compose.ui.graphics.Color =
        androidx.compose.ui.graphics.lerp(colorOf(start), colorOf(stop), fraction)
}

/** `Color`; `Color.TRANSPARENT` is `Color.Transparent`. */
typealias Color = androidx.compose.ui.graphics.Color
val androidx.compose.ui.graphics.Color.Companion.TRANSPARENT: androidx.compose.ui.graphics.Color get() = Transparent
